/*
 * Interface with no members of its own that combines HostCallbacks, H_2, ToolbarHost and
 * ScreenTracker.
 */
package app.voucher;

import F5.H_2;

import app.host.HostCallbacks;

import app.host.ToolbarHost;

import app.ui.ScreenTracker;

public interface VoucherHost extends HostCallbacks, H_2, ToolbarHost, ScreenTracker {
}
