package app.tracking

/** How the server's delivery methods of an order map to what the contact and refund screens show. */
class DeliveryMethodMappings
