/*
 * A success result carrying a list of cities, with equality and hashing delegated entirely to that
 * list.
 */
package app.cities;

import java.util.ArrayList;

public final class CitiesSuccess extends CityResult {
    public final ArrayList cities;

    public CitiesSuccess(ArrayList cities) {
        this.cities = cities;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CitiesSuccess)) {
            return false;
        }
        // ArrayList.equals makes two results equal when their cities match element by element, in
        // order.
        if (!this.cities.equals(((CitiesSuccess) obj).cities)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.cities.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Renders as Success(cities=...), using the list's own toString.
        StringBuilder sb = new StringBuilder("Success(cities=");
        sb.append(this.cities);
        sb.append(")");
        return sb.toString();
    }
}
