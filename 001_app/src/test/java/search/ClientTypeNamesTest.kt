/*
 * Checks that the two mediathek client types map to their search API names, and that another
 * client type makes toApiName throw IllegalStateException.
 */
package search

import app.store2.ClientType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ClientTypeNamesTest {

    @Test
    fun searchNamesTheMediathekClientsAndRejectsTheOthers() {
        assertEquals("AndroidMobile", ClientType.MT_MOBILE.toApiName())
        assertEquals("AmazonFireTV", ClientType.MT_FIRE_TV.toApiName())
        assertThrows(IllegalStateException::class.java) { ClientType.AT_MOBILE.toApiName() }
    }
}
