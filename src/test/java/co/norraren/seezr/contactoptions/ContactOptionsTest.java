/*
 * Checks ContactOptions under Robolectric with a bare Application: the order in which
 * getAllOptions flattens its four lists, isEmpty when all four lists are empty, and a round trip
 * through a Parcel.
 */
package co.norraren.seezr.contactoptions;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class ContactOptionsTest {

    /**
     * One option per channel, so the flattened list has four entries and its order shows the order
     * of the channels.
     */
    private final ContactOptions options = new ContactOptions("42",
            asList(new SmsContactOption("+9715", "sms me", "Is it still for sale?")),
            asList(new CallContactOption("+9716", "call me")),
            asList(new WhatsAppContactOption("+9717", "chat", "Hello")),
            asList(new EmailContactOption("a@b.example", "mail me", "Car 42", "Hello")));

    @Test
    public void listsWhatsAppSmsCallThenEmail() {
        List<String> types = new ArrayList<>();
        for (ContactOption option : options.getAllOptions()) types.add(option.getType());
        // WhatsApp comes first although it is the third constructor argument, so the order is
        // fixed by getAllOptions, not by argument order.
        assertEquals(asList("whatsapp", "sms", "call", "email"), types);
        assertFalse(options.isEmpty());
        assertTrue(new ContactOptions("1", emptyList(), emptyList(), emptyList(), emptyList()).isEmpty());
    }

    @Test
    public void comesBackWholeFromAParcel() {
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or createFromParcel would start after
        // the written data; the check then relies on ContactOptions' equals.
        parcel.setDataPosition(0);
        assertEquals(options, ContactOptions.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
