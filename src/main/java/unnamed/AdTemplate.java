package unnamed;

/**
 * The ad templates the lists can show, each with its template number from the ad data
 * (AdvertisementCard.getTemplate()); id and value both hold that number.
 */
public enum AdTemplate {
    AD_TP_101(101),
    AD_TP_103(103),
    AD_TP_104(104),
    AD_TP_105(105),
    AD_TP_107(107),
    AD_TP_111(111),
    AD_TP_113(113),
    AD_TP_116(116),
    AD_TP_117(117),
    AD_TP_120(120),
    AD_TP_121(121),
    AD_TP_125(125),
    AD_TP_126(126),
    AD_TP_127(127),
    AD_TP_131(131),
    AD_TP_135(135),
    AD_TP_136(136),
    AD_TP_140(140),
    AD_TP_141(141),
    AD_TP_145(145),
    AD_TP_146(146),
    AD_TP_156(156);

    public final int id;
    public final int value;

    AdTemplate(int id) {
        this.id = id;
        this.value = id;
    }

    /**
     * Null for a template number that has no entry here.
     */
    public static AdTemplate from(int template) {
        for (AdTemplate adTemplate : values()) {
            if (adTemplate.id == template) {
                return adTemplate;
            }
        }
        return null;
    }
}
