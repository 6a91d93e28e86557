/*
 * Serializable pair of strings built only through StringPairBuilder, since the constructor is
 * private; values left unset on the builder stay null.
 */
package unnamed;

import java.io.Serializable;

public class StringPair implements Serializable {
    private String first;
    private String second;

    private StringPair(StringPairBuilder builder) {
        this.first = builder.first;
        this.second = builder.second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public static final class StringPairBuilder{
        private String first;
        private String second;

        public StringPairBuilder setFirst(String first){
            this.first = first;
            return this;
        }

        public StringPairBuilder setSecond(String second){
            this.second = second;
            return this;
        }

        /**
         * Copies the builder's current values, so one builder can produce several pairs and later
         * setter calls do not change pairs already built.
         */
        public StringPair build(){
            return new StringPair(this);
        }
    }
}
