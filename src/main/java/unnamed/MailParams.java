package unnamed;

/**
 * A mail to write: its subject and body.
 */
public class MailParams {

    final ShareMode mode;
    final String subject;
    final String body;

    private MailParams(Builder builder) {
        mode = builder.mode;
        subject = builder.subject;
        body = builder.body;
    }

    public static class Builder {
        private final ShareMode mode;
        private String subject;
        private String body;

        public Builder(ShareMode mode) {
            this.mode = mode;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public MailParams build() {
            return new MailParams(this);
        }
    }
}
