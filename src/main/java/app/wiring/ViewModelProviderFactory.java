/*
 * Supplies a new InjectorModuleFactory on each get(), built from the component and self fields of
 * the TicketDetailsHolder it holds, with the provider's kind remapped. ComponentFactory's kind 24
 * creates seven of these after setting both fields, so get() sees them filled.
 */
package app.wiring;

import di.provider.Provider3;
import app.ticketdetails.TicketDetailsHolder;

public final class ViewModelProviderFactory implements Provider3 {
    public final TicketDetailsHolder module;
    public final int kind;

    public ViewModelProviderFactory(TicketDetailsHolder ticketDetailsHolder, int i) {
        this.kind = i;
        this.module = ticketDetailsHolder;
    }

    @Override // di.provider.ObjectProvider
    public final Object get() {
        TicketDetailsHolder holder;
        // Provider kinds 0 to 5 map to factory kinds 3, 6, 4, 5, 0 and 2, and any other value maps
        // to 1. For instance, provider5 in TicketDetailsHolder yields kind 2.
        switch (this.kind) {
            case 0:
                holder = this.module;
                // component must hold an AppComponent and self a TicketDetailsHolder, or the casts
                // throw ClassCastException.
                return new InjectorModuleFactory((AppComponent) holder.component, (TicketDetailsHolder) holder.self, 3);
            case 1:
                holder = this.module;
                return new InjectorModuleFactory((AppComponent) holder.component, (TicketDetailsHolder) holder.self, 6);
            case 2:
                holder = this.module;
                return new InjectorModuleFactory((AppComponent) holder.component, (TicketDetailsHolder) holder.self, 4);
            case 3:
                holder = this.module;
                return new InjectorModuleFactory((AppComponent) holder.component, (TicketDetailsHolder) holder.self, 5);
            case 4:
                holder = this.module;
                return new InjectorModuleFactory((AppComponent) holder.component, (TicketDetailsHolder) holder.self, 0);
            case 5:
                holder = this.module;
                return new InjectorModuleFactory((AppComponent) holder.component, (TicketDetailsHolder) holder.self, 2);
            default:
                holder = this.module;
                return new InjectorModuleFactory((AppComponent) holder.component, (TicketDetailsHolder) holder.self, 1);
        }
    }
}
