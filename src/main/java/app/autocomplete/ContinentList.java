/*
 * Exposes one shared static Lazy, obtained from ChipBindingAdapter.lazy with an a_2 built from 18.
 */
package app.autocomplete;

import A6.a_2;

import app.pkginfo.ChipBindingAdapter;

import kotlin.Lazy;

public abstract class ContinentList {
    public static final Lazy continents = ChipBindingAdapter.lazy(new a_2(18));
}
