/*
 * Reads a listing from JSON with the Gson from provideGson and hands it to GetContactOptions,
 * which turns the seller's contacts into the options shown to the buyer. The interactor gets a
 * ContextResourceProvider over the Robolectric application. The single test checks the order of
 * the options, which seller value each option uses, and the prefilled texts.
 */
package co.norraren.seezr.domain.interactor.main;

import static co.norraren.seezr.domain.models.GsonProviderKt.provideGson;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.norraren.seezr.contactoptions.ContactOption;
import co.norraren.seezr.contactoptions.ContactOptions;
import co.norraren.seezr.contactoptions.EmailContactOption;
import co.norraren.seezr.contactoptions.SmsContactOption;
import co.norraren.seezr.contactoptions.WhatsAppContactOption;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;
import co.norraren.seezr.presentation.utils.ContextResourceProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs this test with a plain Application in place of the app's own class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetContactOptionsTest {

    /** A listing as the API sends it: a landline limited to calls, a mobile with no limits, an e-mail. */
    private static final String LISTING = "{\"id\":\"42\",\"make\":\"Toyota\",\"model\":\"Camry\","
            + "\"source\":{\"origin_link\":\"https://www.dubizzle.example/cars/42\"},\"contact_options\":["
            + "{\"contact_type\":\"phone\",\"value\":\"+97145550001\",\"visible_options\":[\"call\"],\"meta\":{\"is_cellphone\":false}},"
            + "{\"contact_type\":\"phone\",\"value\":\"+971505550002\",\"meta\":{\"is_cellphone\":true}},"
            + "{\"contact_type\":\"email\",\"value\":\"sales@dealer.example\"}]}";

    @Test
    public void turnsSellerOptionsIntoCallSmsWhatsAppAndEmail() {
        // Gson maps the nested contact_options, visible_options and meta objects onto the SaleCar,
        // so what the interactor receives matches the JSON above.
        SaleCar car = provideGson().fromJson(LISTING, SaleCar.class);
        ContactOptions options = new GetContactOptions(
                new ContextResourceProvider(RuntimeEnvironment.getApplication())).invoke(car);

        // The listing id is the top-level "42" of the JSON.
        assertEquals("42", options.getListingId());
        List<String> shown = new ArrayList<>();
        // Each option is flattened to "type value | action message", so one assert can check both
        // the order and the content of all four.
        for (ContactOption option : options.getAllOptions()) {
            shown.add(option.getType() + " " + option.getSellerContactValue() + " | " + option.getActionMessage());
        }
        // The call goes to the listed landline; SMS and WhatsApp fall back to the unlisted mobile.
        assertEquals(asList(
                "whatsapp +971505550002 | WhatsApp +971505550002",
                "sms +971505550002 | SMS +971505550002",
                "call +97145550001 | Call +97145550001",
                "email sales@dealer.example | Email sales@dealer.example"), shown);

        // The same prefilled text is expected in the SMS, in the WhatsApp message and in the
        // e-mail body.
        String dubizzleText = "Hi, I saw your car on dubizzle and I am interested. Is it still available?";
        // Index 1 is the SMS option in the order asserted above, and index 3 is the e-mail option.
        // These casts hold only while that order holds.
        assertEquals(dubizzleText, ((SmsContactOption) options.getAllOptions().get(1)).getSmsText());
        // WhatsApp options can also be read from their own list through getWhatsapp().
        assertEquals(dubizzleText, ((WhatsAppContactOption) options.getWhatsapp().get(0)).getWhatsappMessageText());
        EmailContactOption email = (EmailContactOption) options.getAllOptions().get(3);
        // The subject is built from the listing's make and model fields.
        assertEquals("Enquiry about your Toyota Camry", email.getSubject());
        assertEquals(dubizzleText, email.getBody());
    }
}
