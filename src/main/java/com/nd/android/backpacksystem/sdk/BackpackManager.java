/*
 * Gives callers one shared entry point to the backpack SDK's service layer. getInstance lazily
 * creates a single BackpackManager under a class lock. Each get...Service method then builds a
 * fresh implementation object on every call, and the manager keeps no reference to any service it
 * hands out.
 */
package com.nd.android.backpacksystem.sdk;

import com.nd.android.backpacksystem.sdk.serviceInterface.IConfigsService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IElectronicTicketService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IFlowerService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IGiftBagService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemLogService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemTypeService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IMessageService;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.ConfigsServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.ElectronicTicketServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.FlowerServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.GiftBagServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.ItemLogServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.ItemServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.ItemTypeServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.MessageServiceImpl;

public class BackpackManager{
    /**
     * Lazily created by getInstance and null until the first call.
     */
    private static BackpackManager instance;

    public static BackpackManager getInstance() {
    	// Locking on the class object for every call means only one instance is created, even when
    	// several threads call at once. The cost is a lock on every lookup, not just the first.
    	synchronized(BackpackManager.class){
    		if(instance == null){
    			instance = new BackpackManager();
    		}
    	}
    	return instance;
    }

    /**
     * Each call returns a new GiftBagServiceImpl, and the getters below follow the same pattern,
     * so two calls never yield the same object.
     */
    public IGiftBagService getGiftBagService(){
    	return new GiftBagServiceImpl();
    }

    public IItemTypeService getItemTypeService() {
    	return new ItemTypeServiceImpl();
    }

    public IItemService getItemService() {
    	return new ItemServiceImpl();
    }

    public IItemLogService getItemLogService() {
    	return new ItemLogServiceImpl();
    }

    public IMessageService getMessageService() {
    	return new MessageServiceImpl();
    }

    public IFlowerService getFlowerService() {
        return new FlowerServiceImpl();
    }

    public IConfigsService getConfigsService(){
    	return new ConfigsServiceImpl();
    }

    /**
     * Unlike its siblings, this getter's name ends in Impl, but it still returns the interface
     * type.
     */
    public IElectronicTicketService getElectronicTicketServiceImpl(){
        return new ElectronicTicketServiceImpl();
    }
}
