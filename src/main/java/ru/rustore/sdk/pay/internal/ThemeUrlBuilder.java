/*
 * Adds the current theme as a theme query parameter to a Url and returns the result as a new Url.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.Url;

public final class ThemeUrlBuilder {

    @NotNull
    public final ThemeProvider themeProvider;

    public ThemeUrlBuilder(@NotNull ThemeProvider themeProvider) {
        themeProvider.getClass();
        this.themeProvider = themeProvider;
    }

    @NotNull
    public final Url appendThemeParam(@NotNull Url url) {
        url.getClass();
        String name = this.themeProvider.getTheme().name();
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the lowercasing the same on every device locale; a constant named
        // DARK, for example, gives theme=dark.
        String lowerCase = name.toLowerCase(locale);
        lowerCase.getClass();
        StringBuilder sb2 = new StringBuilder("theme=");
        sb2.append(lowerCase);
        String sb3 = sb2.toString();
        StringBuilder sb4 = new StringBuilder();
        sb4.append(url.getValue());
        sb4.append(kotlin.text.m_2.W(url.getValue(), "?", false) ? "&" : "?");
        sb4.append(sb3);
        return new Url(sb4.toString());
    }
}
