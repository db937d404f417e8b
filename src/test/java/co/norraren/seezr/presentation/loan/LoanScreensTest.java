/*
 * Exercises the loan card on a sale car's details screen and the calculator it opens, using an
 * AppOnBackend instance whose repository supplies listing ae-1006. details() fetches the car and
 * launches the details screen with it, and calculator() clicks the card and settles on the screen
 * it opens. The tests change the salary, employment, service length, duration and down payment,
 * then poll the monthly-payment text with awaitText, because a new figure can appear only after
 * several rounds of idling. pick, below and find are small view helpers, and every screenshot goes
 * under target/screenshots.
 */
package co.norraren.seezr.presentation.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import co.norraren.seezr.LaunchApp;
import co.norraren.seezr.R;
import co.norraren.seezr.di.AppOnBackend;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;
import co.norraren.seezr.presentation.cardetails.SaleCarDetailsActivity;
import co.norraren.seezr.presentation.customviews.LoanView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The loan card of a car's details screen (J29) and the calculator it opens (J37), for a used dealer
 * car of 92,000 AED (ae-1006) against the backend replacement: the card's 20 % down payment leaves
 * 73,600 to finance, which the calculator starts from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoanScreensTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * AppOnBackend, and close() shuts it after the test.
     */
    private final AppOnBackend app = new AppOnBackend();

    {
        // Robolectric's AlertController inflates a dialog's layout (setView(int)) with the Application, not with the
        // dialog's themed context as Android does, and gives the Application no theme: it gets the manifest's theme.
        app.app.setTheme(app.app.getApplicationInfo().theme);
    }

    @After
    public void close() {
        app.close();
    }

    /**
     * await blocks until the repository returns the car. The car and the "Search" origin are
     * passed as the extras the details screen reads.
     */
    private Activity details() throws Exception {
        SaleCar car = AppOnBackend.await(app.repository.getSaleCar("ae-1006")).getResult();
        Intent intent = new Intent(app.app, SaleCarDetailsActivity.class).putExtra("SaleCar", car).putExtra("PreviousScreen", "Search");
        return LaunchApp.settle(Robolectric.buildActivity(SaleCarDetailsActivity.class, intent).setup().get());
    }

    private Activity calculator() throws Exception {
        Activity details = details();
        // Clicks the first LoanView found in the details screen's view tree. That view is the card
        // that opens the calculator.
        find(details.getWindow().getDecorView(), LoanView.class).performClick();
        return LaunchApp.settle(details);
    }

    @Test
    public void theDetailsCardShowsEachFigureUnderItsLabel() throws Exception {
        LoanView card = find(details().getWindow().getDecorView(), LoanView.class);
        // below() reads the value view that follows each label in the card.
        assertEquals("18,400", below(card, R.id.downPaymentTextView));
        // Only the format is fixed here: digits, a point, two decimals and a percent sign. The
        // rate itself is not.
        assertTrue(below(card, R.id.interestTextView).matches("\\d+\\.\\d\\d%"));
        screenshot(card, "loan-card");
    }

    @Test
    public void theMonthlyPaymentFollowsTheApplicantAndTheDurationAndApplyOpensTheBank() throws Exception {
        Activity loan = calculator();
        assertTrue(loan instanceof LoanActivity);
        TextView payment = loan.findViewById(R.id.subtitleText);
        assertEquals("1,428 AED a month", payment.getText().toString()); // the card's answer: 50,000 salary, not salaried

        ((EditText) loan.findViewById(R.id.inputField)).setText("20000");
        awaitText(payment, "1,441 AED a month");                         // 2.99 % - 0.25 bank customer + 0.75 not salaried
        // Item 0 of the employment picker is "Salaried", and the caption row then shows it.
        pick(loan, R.id.captionText, 0);
        assertEquals("Salaried", ((TextView) loan.findViewById(R.id.captionText)).getText().toString());
        awaitText(payment, "1,395 AED a month");                         // 2.74 %
        // Item 0 of the service-length picker is under a year, which leaves a salaried applicant
        // without a payment.
        pick(loan, R.id.hintText, 0);
        assertEquals("Less than 1 year", ((TextView) loan.findViewById(R.id.hintText)).getText().toString());
        awaitText(payment, "N/A");                                       // a salaried applicant needs a year of service
        pick(loan, R.id.hintText, 1);
        awaitText(payment, "1,395 AED a month");
        SeekBar duration = loan.findViewById(R.id.seekBar);              // dragged to 36 months: fromUser
        // setProgress would report fromUser as false. This private ProgressBar path takes fromUser
        // true and animate false, so the listener reacts as it does to a drag.
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, duration, "setProgressInternal",
                ClassParameter.from(int.class, 24), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        awaitText(payment, "2,213 AED a month");
        ((EditText) loan.findViewById(R.id.inputField)).setText("30,000");
        // The field accepts grouped digits. The apply link below still carries the salary as
        // 30000.
        awaitText(payment, "2,200 AED a month");                         // 0.2 less from 25,000 a month
        screenshot(loan.getWindow().getDecorView(), "loan-calculator");

        // Apply opens the bank page with ACTION_VIEW. The link carries the listing, the financed
        // 73,600 (92,000 minus 18,400), the chosen 36 months and the salary without separators.
        loan.findViewById(R.id.actionText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent bank = shadowOf(loan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        assertEquals("https://www.bank.example/auto-loan/apply?listing_id=ae-1006&amount=73600&duration=36&monthly_salary=30000",
                bank.getDataString());
    }

    @Test
    public void theDownPaymentDialogSetsTheAmountFinancedAndApplyWaitsForTheApplicant() throws Exception {
        Activity loan = calculator();
        // The down-payment row opens an AlertDialog, which ShadowDialog records as the latest
        // dialog.
        loan.findViewById(R.id.containerLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText amount = dialog.findViewById(R.id.editText);
        // The dialog is prefilled with the card's 18,400 down payment, shown without grouping.
        assertEquals("18400", amount.getText().toString());
        screenshot(dialog.getWindow().getDecorView(), "loan-down-payment");
        amount.setText("30000");
        // Confirming 30,000 updates the title row. The payment shows N/A because no salary has
        // been entered in this test.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitText(loan.findViewById(R.id.titleText), "30,000");
        awaitText(loan.findViewById(R.id.subtitleText), "N/A");             // no salary yet

        loan.findViewById(R.id.actionText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Apply with no salary shows the validation toast and starts no activity.
        assertEquals(loan.getString(R.string.loan_calculator_validation_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loan).getNextStartedActivity());
    }

    /** Opens a picker from its row and chooses an item. */
    private static void pick(Activity loan, int row, int item) {
        loan.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the picker's list item through the dialog's shadow, and the following
        // idle runs its listener.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 100 rounds of idling plus 100 ms of sleep, about ten seconds. On timeout the
     * final assertion reports the text actually shown.
     */
    private static void awaitText(TextView view, String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(expected, view.getText().toString());
    }

    /**
     * Returns the text of the view just after the label within the label's parent, so the label
     * must not be its parent's last child.
     */
    private static String below(View card, int labelId) {
        View label = card.findViewById(labelId);
        ViewGroup row = (ViewGroup) label.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(label) + 1)).getText().toString();
    }

    /**
     * Searches depth-first from the given view, the view itself included, and returns the first
     * instance of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void screenshot(View view, String name) throws Exception {
        LaunchApp.screenshot(view, "target/screenshots/" + name + ".png");
    }
}
