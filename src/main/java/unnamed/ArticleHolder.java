package unnamed;

/**
 * A card that names the account it comes from; getInfo gives that account's name and avatar.
 */
public interface ArticleHolder {
    WeMediaAuthor getInfo();
}
