/*
 * Checks PwnModel's mapping of data classes to labels, PwnParentModel's lookup and expiry, and
 * SearchModel equality.
 */
package com.special.accountdetect.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void modelRules() {
        PwnModel m = new PwnModel();
        assertEquals("", m.getData());
        m.name = "Adobe";
        m.dataClasses = Arrays.asList("Passwords", "Unknown", "email ADDRESSES");
        // Known classes map regardless of case, in input order, so "email ADDRESSES" becomes 邮箱,
        // and "Unknown" is dropped.
        assertEquals("密码,邮箱", m.getData());
        PwnParentModel p = new PwnParentModel();
        p.pwnModels = Arrays.asList(new PwnModel(), m);
        assertSame(m, p.getOldPwnModel(m));
        // A fresh nameless model finds nothing, even though the list holds one.
        assertNull(p.getOldPwnModel(new PwnModel()));
        assertTrue(p.isExpire());
        p.expire = Long.MAX_VALUE;
        assertFalse(p.isExpire());
        // Equality ignores the second constructor argument and compares the account text.
        assertEquals(new SearchModel("a"), new SearchModel("a", true));
        assertNotEquals(new SearchModel("a"), new SearchModel("b"));
    }
}
