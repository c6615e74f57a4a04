/*
 * Declares twelve protobuf-style extension fields on order-related messages and adds all of them
 * to an ExtensionCatalog. Each extension binds a container message's default instance, a field
 * number, a wire kind and a value class. Most attach a ProtoAttachment at field 150 to a different
 * container. ProtoRoute alone carries several extensions, and ProtoPassengers carries the only
 * int32 one. The static fields are built when the class loads, so registerAllExtensions always
 * sees them ready.
 */
package app.protobuf.extensions;

import messages.ProtoAttachment;
import messages.ProtoBooking;
import messages.ProtoClass;
import messages.ProtoFare;
import messages.ProtoFunction;
import messages.ProtoJourney;
import messages.ProtoPassengers;
import messages.ProtoPayment;
import messages.ProtoPrice;
import messages.ProtoRoute;
import messages.ProtoTrip;

import proto.ExtensionCatalog;
import proto.ExtensionFactory;
import proto.ProtoExtension;
import proto.WireKind;

public abstract class OrderExtensions {
    /**
     * The only int32 extension: an Integer at field 151 on ProtoPassengers. It passes 0 as its
     * default and null where bookingExtension passes ProtoBooking's default instance.
     */
    public static final ProtoExtension passengerCountExtension = ExtensionFactory.newExtensionWithDefault(ProtoPassengers.defaultInstance, 0, null, 151, WireKind.INT32, Integer.class);
    public static final ProtoExtension journeyExtension = ExtensionFactory.newExtension(ProtoJourney.defaultInstance, ProtoAttachment.defaultInstance, 150, WireKind.MESSAGE, ProtoAttachment.class);
    public static final ProtoExtension priceExtension = ExtensionFactory.newExtension(ProtoPrice.defaultInstance, ProtoAttachment.defaultInstance, 150, WireKind.MESSAGE, ProtoAttachment.class);
    public static final ProtoExtension stopExtension = ExtensionFactory.newExtension(ProtoFunction.defaultInstance, ProtoAttachment.defaultInstance, 150, WireKind.MESSAGE, ProtoAttachment.class);
    public static final ProtoExtension routeExtension = ExtensionFactory.newExtension(ProtoRoute.defaultInstance, ProtoAttachment.defaultInstance, 150, WireKind.MESSAGE, ProtoAttachment.class);
    /**
     * ProtoRoute now holds extensions at 150, 151, 152 and 153. Numbers must stay distinct within
     * one container, so a new ProtoRoute extension needs an unused number.
     */
    public static final ProtoExtension ticketExtension = ExtensionFactory.newExtension(ProtoRoute.defaultInstance, ProtoAttachment.defaultInstance, 152, WireKind.MESSAGE, ProtoAttachment.class);
    public static final ProtoExtension seatExtension = ExtensionFactory.newExtension(ProtoRoute.defaultInstance, ProtoAttachment.defaultInstance, 153, WireKind.MESSAGE, ProtoAttachment.class);
    /**
     * Unlike the others, this extension yields a ProtoBooking rather than a ProtoAttachment. It is
     * built with the same default-taking factory as passengerCountExtension.
     */
    public static final ProtoExtension bookingExtension = ExtensionFactory.newExtensionWithDefault(ProtoRoute.defaultInstance, ProtoBooking.defaultInstance, ProtoBooking.defaultInstance, 151, WireKind.MESSAGE, ProtoBooking.class);
    public static final ProtoExtension fareExtension = ExtensionFactory.newExtension(ProtoFare.defaultInstance, ProtoAttachment.defaultInstance, 150, WireKind.MESSAGE, ProtoAttachment.class);
    public static final ProtoExtension tripExtension = ExtensionFactory.newExtension(ProtoTrip.defaultInstance, ProtoAttachment.defaultInstance, 150, WireKind.MESSAGE, ProtoAttachment.class);
    public static final ProtoExtension cartExtension = ExtensionFactory.newExtension(ProtoClass.defaultInstance, ProtoAttachment.defaultInstance, 150, WireKind.MESSAGE, ProtoAttachment.class);
    public static final ProtoExtension paymentExtension = ExtensionFactory.newExtension(ProtoPayment.defaultInstance, ProtoAttachment.defaultInstance, 150, WireKind.MESSAGE, ProtoAttachment.class);

    /**
     * Adds the twelve extensions one by one. A field declared above is not added to the catalog
     * unless it is also listed here.
     */
    public static void registerAllExtensions(ExtensionCatalog registry) {
        registry.add(passengerCountExtension);
        registry.add(journeyExtension);
        registry.add(priceExtension);
        registry.add(stopExtension);
        registry.add(routeExtension);
        registry.add(ticketExtension);
        registry.add(seatExtension);
        registry.add(bookingExtension);
        registry.add(fareExtension);
        registry.add(tripExtension);
        registry.add(cartExtension);
        registry.add(paymentExtension);
    }
}
