/*
 * Immutable settings for one preferences file, built only through Builder: a prefix and file name
 * that SharedManager joins into the file name and cache key, an access mode, and an encrypted flag
 * that adds a version suffix to the file name.
 */
package com.garretra.allsale.sharedpreferences;

import android.content.Context;

public class SharedConfig {
    private String fileName;
    private String prefix;
    private int mode;
    private boolean encrypted;

    public static Builder builder() {
        return new Builder();
    }

    public String getFileName() {
        return fileName;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    private SharedConfig(Builder builder) {
        this.prefix = builder.prefix;
        this.fileName = builder.fileName;
        this.mode = builder.mode;
        this.encrypted = builder.encrypted;
    }

    public static class Builder {
        /**
         * With these defaults the joined file name is "ShareDefaultFile"; Builder has no setter
         * for mode or encrypted, so they stay MODE_PRIVATE and false.
         */
        private String prefix = "Share";
        private String fileName = "DefaultFile";
        private boolean encrypted = false;
        private int mode = Context.MODE_PRIVATE;

        public SharedConfig build() {
            return new SharedConfig(this);
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }
    }
}
