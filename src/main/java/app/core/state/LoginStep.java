/*
 * Names four login stages that other code can hold as state.
 */
package app.core.state;

public enum LoginStep {
    PHONE,
    NAME,
    OTP,
    OTP_SEND
}
