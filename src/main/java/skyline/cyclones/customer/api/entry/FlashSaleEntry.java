/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package skyline.cyclones.customer.api.entry;

public class FlashSaleEntry {
}
