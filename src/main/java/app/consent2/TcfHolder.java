/*
 * Holds a Base64UrlBitDecoder companion and a shared Lazy, built by ChipBindingAdapter.lazy from
 * the Base64UrlIndexMapFactory companion instance.
 */
package app.consent2;

import app.pkginfo.ChipBindingAdapter;

import kotlin.Lazy;

public abstract class TcfHolder {
    public static final Base64UrlBitDecoder Companion = new Base64UrlBitDecoder();
    public static final Lazy lazyConfig = ChipBindingAdapter.lazy(Base64UrlIndexMapFactory.Companion.getInstance());
}
