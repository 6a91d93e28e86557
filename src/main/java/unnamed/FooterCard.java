package unnamed;

public class FooterCard extends NewsItem {

    public NewsItem baseCard;

    public FooterCard(NewsItem baseCard) {
        this.baseCard = baseCard;
        this.cType = "fake_common_footer";
        // cType is set first so resolveDisplayType sees it.
        super.resolveDisplayType();
        this.id = baseCard.docId + cType;
    }
}
