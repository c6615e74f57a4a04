/*
 * Holds a fixed one-element list: a SelectedProductType built from "adult", "adult" and 1.
 */
package search.prefs;

import kotlin.collections.CollectionsKt;

import app.model2.SelectedProductType;

import java.util.List;

public abstract class AgeCategories {
  public static final List categories =
      CollectionsKt.listOf(
          new SelectedProductType("adult", "adult", 1));
}
