package co.norraren.seezr.presentation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A command put into a dialog's arguments survives the Bundle being parcelled: ParcelableCommand.CREATOR
 * finds each command's creator in CommandCreatorRegistry by class name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts need none of the app's start-up (Koin)
public class ParcelableCommandTest {

    @Test
    public void compositeCommandComesBackWithItsObjectAndDataChildren() {
        Bundle arguments = new Bundle();
        arguments.putParcelable("NextCommand",
                new CompositeCommand(CloseScreenCommand.INSTANCE, new OpenOnlineBuyingFlowScreen("order-7")));

        Parcel parcel = Parcel.obtain();
        arguments.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        restored.setClassLoader(ParcelableCommand.class.getClassLoader());
        parcel.recycle();

        CompositeCommand command = (CompositeCommand) restored.<ParcelableCommand>getParcelable("NextCommand");
        assertEquals(2, command.getCommands().length);
        assertSame(CloseScreenCommand.INSTANCE, command.getCommands()[0]);
        assertEquals(new OpenOnlineBuyingFlowScreen("order-7"), command.getCommands()[1]);
    }
}
