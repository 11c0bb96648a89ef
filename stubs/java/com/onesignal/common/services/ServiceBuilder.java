// Stand-in for OneSignal's push SDK (a messaging service, not rebuilt): its service registry
// builder. Each service class is registered with the contract it provides.
package com.onesignal.common.services;

public interface ServiceBuilder {
    ServiceBuilder register(Class service);

    ServiceBuilder provides(Class contract);
}
