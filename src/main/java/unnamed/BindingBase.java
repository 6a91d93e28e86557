package unnamed;

public class BindingBase {
}
