/*
 * Checks the Gson from provideGson: field names map to snake_case keys in both directions, and
 * deal_category can be read from a number, an object with an order, or another value.
 */
package co.norraren.seezr.domain;

import static org.junit.Assert.assertEquals;

import co.norraren.seezr.domain.models.GsonProviderKt;
import co.norraren.seezr.domain.models.responses.carlistings.DealCategoryInt;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

public class GsonProviderTest {

    /**
     * The fields listingId and dealCategory appear in JSON as listing_id and deal_category.
     */
    static class Listing {
        int listingId;
        DealCategoryInt dealCategory;
    }

    private final Gson gson = GsonProviderKt.provideGson();

    /**
     * Wraps the raw fragment as the deal_category of a minimal listing and returns the parsed
     * field.
     */
    private DealCategoryInt category(String json) {
        return gson.fromJson("{\"listing_id\":1,\"deal_category\":" + json + "}", Listing.class).dealCategory;
    }

    @Test
    public void writesAndReadsSnakeCaseKeys() {
        Listing listing = new Listing();
        listing.listingId = 7;
        listing.dealCategory = new DealCategoryInt(2);
        assertEquals("{\"listing_id\":7,\"deal_category\":2}", gson.toJson(listing));
        assertEquals(7, gson.fromJson("{\"listing_id\":7}", Listing.class).listingId);
    }

    @Test
    public void readsTheDealCategoryAsANumberAnObjectOrAnythingElse() {
        assertEquals(new DealCategoryInt(3), category("3"));
        assertEquals(new DealCategoryInt(4), category("{\"name\":\"great\",\"order\":4}"));
        // A string is neither a number nor an object, and it gives category 1.
        assertEquals(new DealCategoryInt(1), category("\"great\""));
    }

    @Test(expected = JsonSyntaxException.class)
    public void refusesAnObjectWithoutOrder() {
        // An object without order fails with JsonSyntaxException instead of falling back to a
        // default.
        category("{\"name\":\"great\"}");
    }
}
