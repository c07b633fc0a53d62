package c8;

/** The reCAPTCHA client bound to the base service (a RecaptchaService). */
public final class RecaptchaClient extends common.ServiceClient {
}
