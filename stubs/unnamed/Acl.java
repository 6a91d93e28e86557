// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * Canned access rights of an object, with the value the store's x-kss-acl header takes.
 */
public enum Acl {
    Private("private"), PublicRead("public-read");

    public final String headerValue;

    Acl(String headerValue) {
        this.headerValue = headerValue;
    }
}
