/* Stand-in for the Fragmentation library (me.yokeyword.fragmentation): its global settings builder; this stand-in draws no stack view. */
package me.yokeyword.fragmentation;

public class Fragmentation {
    public static final int NONE = 0;

    private static Fragmentation instance = new Fragmentation();
    private int stackViewMode;
    private boolean debug;

    public static Builder builder() {
        return new Builder();
    }

    public static Fragmentation getDefault() {
        return instance;
    }

    public static class Builder {
        private final Fragmentation f = new Fragmentation();

        public Builder stackViewMode(int mode) {
            f.stackViewMode = mode;
            return this;
        }

        /**
         * Only stored here; the library's debug decides whether internal errors throw or get
         * caught.
         */
        public Builder debug(boolean debug) {
            f.debug = debug;
            return this;
        }

        public Fragmentation install() {
            instance = f;
            return f;
        }
    }
}
