package com.galvevia.cleanexpert;

public class SingleTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, BaseListModel<T> type) {
        Class<? super T> rawType = type.rawType;
        return rawType == this.rawType || rawType == altType ? (TypeAdapter<T>) adapter : null;
    }
    
    public final Class rawType;
    public final Class altType;
    public final TypeAdapter adapter;
    
    public SingleTypeAdapterFactory(Class rawType, Class altType, TypeAdapter adapter) {
        this.rawType = rawType;
        this.altType = altType;
        this.adapter = adapter;
    }
    
    @Override
    public String toString() {
        return MapUtils.builder("Factory[type=")
            .append(altType.getName())
            .append("+")
            .append(rawType.getName())
            .append(",adapter=")
            .append(adapter)
            .append("]")
            .toString();
    }
}
