package com.lljjcoder.style.cityjd;

/**
 * Stand-in for the lljjcoder city picker's JDCityConfig. The app asks for province, city and district,
 * the one depth the stand-in picker has.
 */
public class JDCityConfig {

    public enum ShowType {
        PRO_CITY_DIS
    }

    private JDCityConfig() {
    }

    /**
     * Ignored here; the library's config keeps the show type.
     */
    public void setShowType(ShowType showType) {
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
