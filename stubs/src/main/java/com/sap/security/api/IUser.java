/*
 * Stand-in for the portal's user management com.sap.security.api.IUser: the current portal user,
 * which the host hands in and the destination service receives.
 */
package com.sap.security.api;

public interface IUser {
}
