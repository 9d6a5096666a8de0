package com.rentalix.customer.LocalizationActivity;

/**
 * Host of the drop list (MultipleDeliveryAdpater).
 */
public interface OnDeliveryPointUpdate {
}
