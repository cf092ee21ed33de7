/*
 * Builds a plain-text message from a sender, To and Reply-To lists, a subject and a body, stamps
 * it with the framework's system date and sends it through JavaMail's Transport. Each call makes
 * its own Session with debug output on. The first postMail overload also stores the SMTP user and
 * password on the instance and turns SMTP auth on. The inner authenticator reads those instance
 * fields when a session asks, so it sees the values from the latest credentialed call. Every
 * outcome logs an end line, and failures are rethrown.
 */
package com.sytario.fw.business.services.email;

import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FwUtils;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain-text mail over SMTP through a JavaMail session made for each call. The credentials live in
 * instance fields, so one instance shared across threads shares them.
 */
public class EmailServiceManager {

    /**
     * SMTP credentials read back by SMTPAuthenticator; both start empty and change only in the
     * credentialed postMail.
     */
    String usrName = "";
    String pwd = "";
    /**
     * Content type passed to setContent, so the body goes out as plain text.
     */
    String EMAIL_MIME_TYPE = "text/plain";
    /**
     * JavaMail session property keys for the SMTP server and for switching SMTP authentication on.
     */
    String SMTP_HOST_KEY = "mail.smtp.host";
    String SMTP_HOST_AUTH_KEY = "mail.smtp.auth";
      

    /**
     * Hands JavaMail the owner's current usrName and pwd; it keeps the manager rather than copies
     * of the strings, so the values are read only when credentials are requested.
     */
    private static class SMTPAuthenticator
            extends Authenticator {
        final EmailServiceManager owner;

        SMTPAuthenticator(EmailServiceManager manager) {
            super();
            owner = manager;
        }

        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            String username = owner.usrName;
            String password = owner.pwd;
            return new PasswordAuthentication(username, password);
        }
    }

    public void postMail(String smtphost, String smtpusername, String smtppwd, String[] recipients, String subject, String message,
                         String from, String[] replyTo)
            throws MessagingException, Exception {
        // Always true, so the session prints its SMTP dialogue to its debug output.
        boolean debug = true;
        try {

            // Stored before the session exists so the authenticator can find them when asked.
            usrName = smtpusername;
            pwd = smtppwd;
            Properties props = new Properties();
            props.put(SMTP_HOST_KEY, smtphost);
            // Without this key set to "true", JavaMail's SMTP transport does not log in and the
            // authenticator is not consulted.
            props.put(SMTP_HOST_AUTH_KEY, "true");

            Authenticator auth = new SMTPAuthenticator(this); 
            // getInstance rather than the shared default session, so each call uses its own
            // properties.
            Session session = Session.getInstance(props, auth);

            session.setDebug(debug);
            // create a message
            Message msg = new MimeMessage(session);
            // set the from and to address
            InternetAddress addressFrom = new InternetAddress(from);
            msg.setFrom(addressFrom);
            // Each string is parsed as it is wrapped. A malformed address throws AddressException
            // and stops the send, and a null array throws NullPointerException at length.
            InternetAddress[] addressTo = new InternetAddress[recipients.length];
            for (int i = 0; i < recipients.length; i++) {
                addressTo[i] = new InternetAddress(recipients[i]);
            }

            msg.setRecipients(Message.RecipientType.TO, addressTo);

            InternetAddress[] replyToAdds = new InternetAddress[replyTo.length];
            for (int i = 0; i < replyTo.length; i++) {
                replyToAdds[i] = new InternetAddress(replyTo[i]);
            }
            msg.setReplyTo(replyToAdds);

            // The date comes from FwUtils.getSystemDate, not directly from the JVM clock.
            msg.setSentDate(FwUtils.getSystemDate());
            // Setting the Subject and Content Type
            msg.setSubject(subject);
            msg.setContent(message, EMAIL_MIME_TYPE);
            // Transport.send connects to the host in the session properties, sends to the TO
            // addresses and closes the connection.
            Transport.send(msg);
            LogWriter.log("EMAIL Service Manager... Message sent successfully");
        } catch (Exception e) {
            // The stack trace is printed, then the same exception is rethrown; the finally block
            // still logs.
            e.printStackTrace();
            throw e;
        } finally {

            LogWriter.log("end of EMAIL Service Manager... ");
        }
    }

    /**
     * Same steps without storing credentials or setting the auth property. The authenticator is
     * still attached and would answer with whatever usrName and pwd an earlier call left, or empty
     * strings if there was none.
     */
    public void postMail(String smtphost, String[] recipients, String subject, String message, String from,
                         String[] replyTo)
            throws MessagingException, Exception {
        boolean debug = true;
        try {
            Properties props = new Properties();
            props.put(SMTP_HOST_KEY, smtphost);

            Authenticator auth = new SMTPAuthenticator(this);
            Session session = Session.getInstance(props, auth);

            session.setDebug(debug);
            // create a message
            Message msg = new MimeMessage(session);
            // set the from and to address
            InternetAddress addressFrom = new InternetAddress(from);
            msg.setFrom(addressFrom);
            InternetAddress[] addressTo = new InternetAddress[recipients.length];
            for (int i = 0; i < recipients.length; i++) {
                addressTo[i] = new InternetAddress(recipients[i]);
            }

            msg.setRecipients(Message.RecipientType.TO, addressTo);

            InternetAddress[] replyToAdds = new InternetAddress[replyTo.length];
            for (int i = 0; i < replyTo.length; i++) {
                replyToAdds[i] = new InternetAddress(replyTo[i]);
            }
            msg.setReplyTo(replyToAdds);

            msg.setSentDate(FwUtils.getSystemDate());
            // Setting the Subject and Content Type
            msg.setSubject(subject);
            msg.setContent(message, EMAIL_MIME_TYPE);
            Transport.send(msg);
            LogWriter.log("EMAIL Service Manager... Message sent successfully");

        } catch (Exception e) {
            // Rethrown without a stack trace, unlike the credentialed overload.
            throw e;
        } finally {
            LogWriter.log("end of EMAIL Service Manager... ");
        }
    }
}
