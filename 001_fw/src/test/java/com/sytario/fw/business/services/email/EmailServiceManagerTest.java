/*
 * GreenMailRule starts an SMTP server on port 25 of localhost before each test and stops it
 * afterwards, and assertReceived checks what it stored for each overload of postMail. The
 * authenticated overload must be refused with a wrong password and then deliver with the right
 * one.
 */
package com.sytario.fw.business.services.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

/** Both postMail overloads deliver through an SMTP server on localhost's default port. */
public class EmailServiceManagerTest {
	private static final String[] TO = {"ann@example.org", "bob@example.org"};
	private static final String[] REPLY_TO = {"desk@example.org"};

	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(new ServerSetup(25, "localhost", ServerSetup.PROTOCOL_SMTP));

	/**
	 * GreenMail stores one copy of the message for each recipient, so TO.length messages are
	 * expected; all copies share their headers, so got[0] is enough to check subject, recipients,
	 * reply-to and sender.
	 */
	private void assertReceived(String subject) throws Exception {
		MimeMessage[] got = greenMail.getReceivedMessages();
		assertEquals(TO.length, got.length);
		assertEquals(subject, got[0].getSubject());
		assertEquals("ann@example.org, bob@example.org", InternetAddress.toString(got[0].getRecipients(Message.RecipientType.TO)));
		assertEquals("desk@example.org", InternetAddress.toString(got[0].getReplyTo()));
		assertEquals("app@example.org", InternetAddress.toString(got[0].getFrom()));
	}

	@Test
	public void postMailWithoutAuth() throws Exception {
		new EmailServiceManager().postMail("localhost", TO, "Plain", "Hello", "app@example.org", REPLY_TO);
		assertReceived("Plain");
	}

	@Test
	public void postMailWithAuth() throws Exception {
		// Registers the login that the authenticated overload uses; a wrong password for it makes
		// the send fail with AuthenticationFailedException.
		greenMail.setUser("mailer@example.org", "mailer", "secret");
		try {
			new EmailServiceManager().postMail("localhost", "mailer", "wrong", TO, "Auth", "Hello", "app@example.org", REPLY_TO);
			fail("a wrong password must be refused");
		} catch (AuthenticationFailedException expected) {
		}
		new EmailServiceManager().postMail("localhost", "mailer", "secret", TO, "Auth", "Hello", "app@example.org", REPLY_TO);
		assertReceived("Auth");
	}
}
