// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * Signs one request to the store: gets the request's parts and returns the value of its
 * Authorization header.
 */
public interface SignatureProvider {
    String getSignature(String httpMethod, String contentType, String date, String contentMd5, String resource, String kssHeaders);
}
