package unnamed;

/**
 * What a discovery card row hands its taps to: a CardClickListener for the card rows or an
 * AlbumCardPresenter for the theme rows (CardAdapter2 picks by type).
 */
public interface CardClickListener2 {
}
