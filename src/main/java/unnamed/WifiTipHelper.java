package unnamed;

public class WifiTipHelper {
}
