/*
 * Value class that bundles a layout container with seat and category lists and uses all three for
 * equality, hashing and printing. The lists are stored as given, so later changes to their
 * contents change the results of equals and hashCode.
 */
package transport;

import java.util.ArrayList;

import atd.a.SharedHelpers;
import app.text.ColorBlend;

public final class Vehicle {

    public final ArrayList<VehicleLayoutCategory> categories;
    public final VehicleLayoutContainer layoutContainer;
    public final ArrayList<VehicleLayoutSeat> seats;

    public Vehicle(VehicleLayoutContainer layoutContainer, ArrayList<VehicleLayoutSeat> seats, ArrayList<VehicleLayoutCategory> categories) {
        this.layoutContainer = layoutContainer;
        this.seats = seats;
        this.categories = categories;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Vehicle)) {
            return false;
        }
        Vehicle vehicle = (Vehicle) other;
        return this.layoutContainer.equals(vehicle.layoutContainer) && this.seats.equals(vehicle.seats) && this.categories.equals(vehicle.categories);
    }

    @Override
    public final int hashCode() {
        return this.categories.hashCode() + ColorBlend.hash(this.seats, this.layoutContainer.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vehicle(layoutContainer=");
        sb.append(this.layoutContainer);
        sb.append(", seats=");
        sb.append(this.seats);
        sb.append(", categories=");
        // The categories list and closing parenthesis go to SharedHelpers.appendListAndString, and
        // its result is the returned string.
        return SharedHelpers.appendListAndString(sb, this.categories, ")");
    }
}
