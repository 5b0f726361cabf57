package com.galvevia.cleanexpert;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
    
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, BaseListModel<T> typeToken) {
            return typeToken.rawType == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };
    
    public final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");
    
    @Override
    public Time read(JsonReader in) throws IOException {
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                Date date = timeFormat.parse(in.nextString());
                return new Time(date.getTime());
            } catch (ParseException e) {
                throw new JsonIOException(e);
            }
        }
    }
    
    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        synchronized (this) {
            out.value(value == null ? null : timeFormat.format(value));
        }
    }
}
