package com.rentalix.customer.ModelClass.SearchContacts;

import com.rentalix.customer.ModelClass.ContactList.ContactDetail;

/**
 * One customer found by search_customers: the same customer fields as a saved contact.
 */
public class SearchResult extends ContactDetail {
}
