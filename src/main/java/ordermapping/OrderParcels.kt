package ordermapping

import analytics3.ParcelableOrder
import analytics3.ParcelableOrderAttachment
import analytics3.ParcelableOrderInfoBlock
import app.orders.model.Order
import app.util.SdkUtils

/** The order as the screens hand it on in a parcel: its trips, info blocks and attachments in order. */
fun Order.toParcelable(): ParcelableOrder =
    ParcelableOrder(
        orderNumber,
        orderReference,
        orderDownloadHash,
        orderUid,
        ArrayList(trips.map { SdkUtils.toParcelableOrderTrip(it) }),
        ArrayList(infoBlocks.map { ParcelableOrderInfoBlock(it.name, it.html, it.title) }),
        ArrayList(attachments.map { ParcelableOrderAttachment(it.title, it.rel, it.href, it.type) }),
    )
