package com.rentalix.customer.ModelClass.SchduleOrders;

/**
 * The pickup_loc object of a trip. None of its keys is read.
 */
public class PickupLoc {
}
