/*
 * Checks the supplier that labels important messages in the conversation list. Its creator, loaded
 * through AnnotationServiceLoader or made directly, accepts only messages from others whose flag
 * carries an importance level, and the supplier's content is a bracketed level label. Messages
 * come from message(), which sets the sender and writes the level into the flag with
 * MessageFlagUtil.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.im.extend.interfaces.view.IContentSupplierCreator;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageFlagUtil;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

@RunWith(RobolectricTestRunner.class)
public class ImportantMessageLabelTest {
    /**
     * Sender "21" with fromSelf as given; a null level leaves the flag at 0, otherwise the level
     * is written into an empty flag.
     */
    private static ISDPMessage message(ImportantLevel level, boolean fromSelf) {
        IMMessage message = new IMMessage(null);
        message.setSender("21", fromSelf);
        message.setFlag(level == null ? 0 : MessageFlagUtil.updateImportantLevel(level, 0));
        return new SDPMessageImpl<>(message);
    }

    @Test
    public void conversationListLabelsAnImportantMessageFromSomeoneElseWithItsLevel() {
        ImportantMsgContentSupplierCreator creator = null;
        // Loops over every loaded creator and keeps the last ImportantMsgContentSupplierCreator
        // found; if none is loaded, creator stays null and isValid throws.
        for (IContentSupplierCreator each : AnnotationServiceLoader.load(IContentSupplierCreator.class)) {
            if (each instanceof ImportantMsgContentSupplierCreator) {
                creator = (ImportantMsgContentSupplierCreator) each;
            }
        }
        ISDPMessage mostImportant = message(ImportantLevel.MOST_IMPORTANT, false);
        assertTrue(creator.isValid(mostImportant));
        ImportantMessageContentSupplier supplier = (ImportantMessageContentSupplier) creator.create();
        assertEquals("[Most important]", supplier.getContent(RuntimeEnvironment.getApplication(), mostImportant).toString());
        assertEquals("[Important]", supplier.getContent(RuntimeEnvironment.getApplication(), message(ImportantLevel.IMPORTANT, false)).toString());
    }

    @Test
    public void ownAndPlainMessagesKeepTheirText() {
        ImportantMsgContentSupplierCreator creator = new ImportantMsgContentSupplierCreator();
        // Own messages are refused even with a level, and so are messages whose flag is 0.
        assertFalse(creator.isValid(message(ImportantLevel.IMPORTANT, true)));
        assertFalse(creator.isValid(message(null, false)));
    }

    @Test
    public void aMessageMarkedAgainIsLabelledWithItsNewLevel() {
        ImportantMessageContentSupplier supplier = (ImportantMessageContentSupplier) new ImportantMsgContentSupplierCreator().create();
        IMMessage marked = new IMMessage(null);
        marked.setSender("21", false);
        // The level is written twice into one flag. The label must equal that of a message marked
        // only MORE_IMPORTANT, so the second write replaces the first.
        marked.setFlag(MessageFlagUtil.updateImportantLevel(ImportantLevel.MORE_IMPORTANT,
                MessageFlagUtil.updateImportantLevel(ImportantLevel.IMPORTANT, 0)));
        assertEquals(supplier.getContent(RuntimeEnvironment.getApplication(), message(ImportantLevel.MORE_IMPORTANT, false)).toString(),
                supplier.getContent(RuntimeEnvironment.getApplication(), new SDPMessageImpl<>(marked)).toString());
    }
}
