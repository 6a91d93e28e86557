package unnamed;

public class FooterCard extends NewsItem {

    public NewsItem baseCard;

    public FooterCard(NewsItem baseCard) {
        this.baseCard = baseCard;
        this.cardType = "fake_common_footer";
        // cardType is set first so initCard sees it.
        super.initCard();
        this.docId = baseCard.docId + cardType;
    }
}
