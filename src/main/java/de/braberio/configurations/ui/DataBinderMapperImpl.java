/*
 * Maps the two update-screen layouts to their binding classes for the data binding library. A
 * static table turns a layout resource id into an index, and getDataBinderForView checks the
 * inflated root's tag string against that index before building the binding. collectDependencies
 * adds two further mappers so that their layouts resolve alongside these.
 */
package de.braberio.configurations.ui;

import app.softupdate.ExpiryDialogBinding;
import app.softupdate.SoftUpdateBindingImpl;
import app.ui.UpdateLayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import delegates.NumberAppender;

public class DataBinderMapperImpl extends DataBinderMapper {
	// Layout resource id -> binding index used by the switch in c()
	public static final SparseIntArray layoutIds;

	static {
		SparseIntArray sparseIntArray = new SparseIntArray(2);
		layoutIds = sparseIntArray;
		sparseIntArray.put(UpdateLayoutIds.view_force_update, 1);
		sparseIntArray.put(UpdateLayoutIds.view_soft_update, 2);
	}

	@Override
	public final List collectDependencies() {
		final ArrayList result = new ArrayList(2);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new de.braberio.common.ui.DataBinderMapperImpl());
		return result;
	}

	@Override
	public final ViewDataBinding getDataBinderForViews(
			final int layoutId,
			final View[] views) {
		if (views.length == 0) {
			return null;
		}
		// SparseIntArray.get yields 0 for an id that was never put, so a layout outside this table
		// returns null here and is left to the other mappers.
		final int index = DataBinderMapperImpl.layoutIds.get(layoutId);
		if (index <= 0) {
			return null;
		}
		// For a known layout the outcome rests only on the first view's tag: a tagged view gives
		// null and an untagged one throws.
		final Object tag = views[0].getTag();
		if (tag != null) {
			return null;
		}
		throw new RuntimeException("view must have a tag");
	}

	@Override
	public final ViewDataBinding getDataBinderForView(
			final View view,
			final int layoutId) {
		// Index 1 leads to ExpiryDialogBinding and index 2 to SoftUpdateBindingImpl. Each branch
		// compares the tag with its own exact string, so a view tagged for the other layout throws
		// IllegalArgumentException. Any other positive index returns null.
		final int value = DataBinderMapperImpl.layoutIds.get(layoutId);
		if (value <= 0) {
			return null;
		} else {
			final Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			} else if (value != 1) {
				if (value != 2) {
					return null;
				} else if ("layout/view_soft_update_0".equals(tag)) {
					return new SoftUpdateBindingImpl(view);
				} else {
					throw new IllegalArgumentException(NumberAppender.append("The tag for view_soft_update is invalid. Received: ", tag));
				}
			} else if ("layout/view_force_update_0".equals(tag)) {
				return new ExpiryDialogBinding(view);
			} else {
				throw new IllegalArgumentException(NumberAppender.append("The tag for view_force_update is invalid. Received: ", tag));
			}
		}
	}
}
