-- The bundled database, copied by DBHelper to the app's data folder on first use.
-- The build turns this file into assets/idphoto.sqlite with sqlite3.
-- Sizes: aspect and crop output of the same photo; PDF sizes in points (1/72 in),
-- JPEG sizes in pixels at 300 dpi. altura is the height, anchura the width.

DROP TABLE IF EXISTS country;
DROP TABLE IF EXISTS size;
DROP TABLE IF EXISTS country_size;
DROP TABLE IF EXISTS projects;

CREATE TABLE country (
    _id INTEGER PRIMARY KEY,
    name_en TEXT NOT NULL,
    icon TEXT NOT NULL
);

CREATE TABLE size (
    _id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    aspectX INTEGER NOT NULL,
    aspectY INTEGER NOT NULL,
    outputX INTEGER NOT NULL,
    outputY INTEGER NOT NULL,
    altura_pdf REAL NOT NULL,
    anchura_pdf REAL NOT NULL,
    altura_jpeg REAL NOT NULL,
    anchura_jpeg REAL NOT NULL
);

CREATE TABLE country_size (
    id_country INTEGER NOT NULL REFERENCES country(_id),
    id_size INTEGER NOT NULL REFERENCES size(_id),
    relation_name TEXT NOT NULL
);

CREATE TABLE projects (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    filename TEXT,
    type TEXT,
    size TEXT,
    icon TEXT,
    path TEXT
);

INSERT INTO country (_id, name_en, icon) VALUES
    (1, 'Australia', 'flag_australia'),
    (2, 'China', 'flag_china'),
    (3, 'Spain', 'flag_spain'),
    (4, 'United Kingdom', 'flag_united_kingdom'),
    (5, 'United States', 'flag_united_states');

INSERT INTO size (_id, name, aspectX, aspectY, outputX, outputY, altura_pdf, anchura_pdf, altura_jpeg, anchura_jpeg) VALUES
    (1, '26 x 32 mm', 13, 16, 307, 378, 90.7, 73.7, 378, 307),
    (2, '35 x 45 mm', 7, 9, 413, 531, 127.6, 99.2, 531, 413),
    (3, '2 x 2 in (51 x 51 mm)', 1, 1, 600, 600, 144, 144, 600, 600),
    (4, '40 x 50 mm', 4, 5, 472, 591, 141.7, 113.4, 591, 472),
    (5, '33 x 48 mm', 11, 16, 390, 567, 136.1, 93.5, 567, 390);

INSERT INTO country_size (id_country, id_size, relation_name) VALUES
    (1, 4, 'Passport'),
    (2, 5, 'Passport and visa'),
    (3, 1, 'DNI and passport'),
    (3, 2, 'Schengen visa'),
    (4, 2, 'Passport'),
    (5, 3, 'Passport and visa');
