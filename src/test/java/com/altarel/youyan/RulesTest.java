/*
 * Plain unit checks that run without the app: each test calls the static credit-code validators or
 * the distance helper directly and asserts on what they return.
 */
package com.altarel.youyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altarel.youyan.utils.GetDistanceUtils;
import com.altarel.youyan.utils.Regex_BusinessLicenseNumber;

import org.junit.Test;

/** The credit-code checks that registration and the enterprise forms rest on, and the 500 m rule of an O&M task. */
public class RulesTest {

    @Test
    public void creditCodeChecks() {
        assertTrue(Regex_BusinessLicenseNumber.isLicense18("91350100M000100Y43"));
        // Changing only the last character of the accepted 18-character code is enough for it to
        // be refused.
        assertFalse(Regex_BusinessLicenseNumber.isLicense18("91350100M000100Y44"));
        assertFalse(Regex_BusinessLicenseNumber.isLicense18("91350100M000100Y4"));
        // isBusinesslicense returns a String, so it is compared with "true" rather than asserted
        // as a boolean.
        assertEquals("true", Regex_BusinessLicenseNumber.isBusinesslicense("110108000000016"));
        assertTrue(Regex_BusinessLicenseNumber.isLicense15("110108000000016"));
        assertFalse(Regex_BusinessLicenseNumber.isLicense15("110108000000017"));
        assertFalse("true".equals(Regex_BusinessLicenseNumber.isBusinesslicense("11010800000001A")));
    }

    @Test
    public void distanceInMetres() {
        // Same latitude, longitudes 0.0051 degrees apart; the result must be 500 m to within 5 m.
        double d = GetDistanceUtils.getDistanceMeter(28.228209, 112.938814, 28.228209, 112.943914);
        assertEquals(500, d, 5);
        assertEquals(0, GetDistanceUtils.getDistanceMeter(28.2, 112.9, 28.2, 112.9), 1e-9);
    }
}
