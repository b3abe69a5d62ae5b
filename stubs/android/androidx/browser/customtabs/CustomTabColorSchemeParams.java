package androidx.browser.customtabs;

/**
 * Stand-in for AndroidX Browser's CustomTabColorSchemeParams (not served by the registries here):
 * the colours of a Custom Tab's toolbar.
 */
public final class CustomTabColorSchemeParams {
    final Integer toolbarColor;

    CustomTabColorSchemeParams(Integer toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public static final class Builder {
        private Integer toolbarColor;

        public Builder setToolbarColor(int color) {
            toolbarColor = color;
            return this;
        }

        public CustomTabColorSchemeParams build() {
            return new CustomTabColorSchemeParams(toolbarColor);
        }
    }
}
