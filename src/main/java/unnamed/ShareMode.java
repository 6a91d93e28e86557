package unnamed;

/**
 * What a share sends: a link with its text (DEFAULT) or a picture (IMAGE).
 */
public enum ShareMode {
    DEFAULT, IMAGE
}
