/*
 * Static helpers for preparing, checking and saving sticker images and packs. getUserId lazily
 * creates a random identifier, persists it in shared preferences and caches it in the static
 * userId field. scaleBitmapToSticker fits an image onto a 512x512 canvas, and
 * compressBitmapUnderLimit encodes it as WebP under 100 KiB. isValidStickerFile reads the file
 * bytes, sniffs the format and then decodes the bytes as WebP to check size, frames and timing.
 * saveStickerToGallery copies a sticker into DCIM: before Android Q it copies the file directly
 * with copyStreamToFile, and from Q on it fills a pending MediaStore entry through pipeStream.
 */
package app.sticker.util2;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.facebook.animated.webp.WebPImage;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.basic.BaseActivity;
import com.lanvedor.space.animated.main.pack.StickerPack;

import app.log.DebugLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and acts as a
 * namespace for these helpers.
 */
public abstract class StickerUtils {
    /**
     * Process-wide cache filled by getUserId; null or empty means preferences have not been
     * consulted yet in this process. It is public and writable, and any value assigned here is
     * returned by getUserId until the process ends.
     */
    public static String userId;
    public static String unusedSuffix;
    /**
     * Public constant array of display-name strings, kept exactly as written, including entries
     * that end in a space or hold parenthesised letters. final fixes only the array reference, so
     * any code can still overwrite individual entries.
     */
    public static final String[] defaultNames = {"Burton Lyly",
            "Fay Bennett",
            "Evan Christy",
            "Don Abe",
            "Lance Lewis",
            "Baird Warner",
            "Troy IV.",
            "Darlene Southey",
            "Fabian Ben",
            "Amos Snow",
            "York Pepys",
            "Ferdinand Charles",
            "Kelly Laurie",
            "Joanne Trollpoe",
            "Aries Eve",
            "Christ Morley",
            "Chloe Flower",
            "Bess Lily",
            "Freda Matthew",
            "Teresa Crichton",
            "Wordsworth Henrietta",
            "Hugh Pigou",
            "Jill Nixon",
            "Mavis Yule",
            "Beatrice Yerkes",
            "Harvey Ricardo",
            "Lucien Raleign",
            "Tabitha Needham",
            "Susie Berkeley",
            "Tammy Yonng",
            "Barton Rossetti",
            "Esther Duncan",
            "Gill Finger",
            "Andy Sainsbury",
            "Gemma Temple",
            "Dwight Quiller",
            "Joshua Francis",
            "Baron Hazlitt",
            "Sherry Johnson",
            "Luther Joyce",
            "Wallis Susan",
            "Joan Galbraith",
            "Dana Kell(e)y",
            "Otto Silas",
            "Guy Raymond",
            "Harold Carnegie",
            "Verne Bertie",
            "Amelia Edgeworth",
            "Elvira Bird",
            "Louis Samuel",
            "Adolph Bryce",
            "Lesley Gibson",
            "Cedric Lancelot",
            "Alva Sander",
            "Hedy Evans",
            "Linda Frances",
            "Phil Zacharias",
            "Donahue Esther",
            "Bill Tout",
            "Eunice Vincent",
            "Eli Alick",
            "Matt Habakkuk",
            "Jane Eugen",
            "Lauren Adams",
            "Paul Leighton",
            "Lynn Hal",
            "Henry Kingsley",
            "Barnett Malthus",
            "Xenia Motley",
            "Walter Broad",
            "Eric Yale",
            "Poppy Stone",
            "Joyce Nehemiah",
            "Armand Gunther",
            "Les Trevelyan",
            "Marjorie Sharp",
            "Adair Joseph",
            "Nick Reade",
            "Gabrielle Christopher",
            "Grace Marcus",
            "Anna Dunbar",
            "Hardy Anthony",
            "Bernice Eddie",
            "Madge Anna",
            "Godfery Hope",
            "Drew Bacon",
            "Gustave Harrod",
            "Ingram Charlotte",
            "Gale Barrie",
            "Everley Hosea",
            "Susan Nell",
            "Antonia Whit",
            "Virgil Jefferson",
            "Rock Pollitt",
            "Meredith Doyle",
            "Marcus ",
            "Isidore Lynch",
            "Caroline Armstrong",
            "Augus Crane",
            "Beverly Lou(ie)",
            "Cornelia Galsworthy",
            "Dora Steele",
            "Norton Rosalind",
            "Humphrey Cecillia",
            "Nina Bruce",
            "Isaac Toby",
            "Emma Bartholomew",
            "Nathaniel Copperfield",
            "Franklin Craigie",
            "David Judson",
            "Page Andrew",
            "Broderick Bauer",
            "Elmer Harrison",
            "Wilbur Kipling",
            "Miriam Marion",
            "Elton Carey",
            "Vita Haggai",
            "Charlotte Bellamy",
            "Zora Springhall",
            "Andrea Lytton",
            "Cynthia Bertha",
            "Blake Josh",
            "Ben Forster",
            "Irene Ruskin",
            "Webb Abraham",
            "George Wallace",
            "Uriah Twain",
            "Penelope Smith",
            "Colin Alcott",
            "Robert Stowe",
            "Candice Louis",
            "Greg Ivan",
            "Rod Whitman",
            "Barlow Dan",
            "Kirk Ramsden",
            "Oliver More",
            "Dave Doherty",
            "Ira Isaiah",
            "Alvin Ella",
            "Erica Aldington",
            "Kenneth Dorothea",
            "Roxanne Kennan",
            "Hilary Buckle",
            "Raymond William",
            "Chapman Toland",
            "Brandon Pitman",
            "Marguerite Leopold",
            "Carl Ruth",
            "Sidney Theresa",
            "Arlene Bradley",
            "Clark Juliana",
            "Veromca Arnold",
            "Joyce Wollaston",
            "Regan Montgomery",
            "Patricia Joule",
            "Zebulon Richard",
            "Prudence Howell(s)",
            "Yves Monroe",
            "Mandel Young",
            "Gladys Patrick",
            "Jesse Sheridan",
            "Simon Aled(k)",
            "Julie Saul",
            "Sibyl Julius",
            "Ina Warren",
            "Deirdre Becky",
            "Pete Malory",
            "Max Beerbohm",
            "Nelly Bessie",
            "Judith Camp",
            "Alva Pearson",
            "Rachel Isabel",
            "Nora Adela",
            "Malcolm Spenser",
            "Dick Agnes",
            "Belinda Milton",
            "Melissa Edward",
            "Ellis Clement",
            "Joy Austen",
            "Cheryl Spender",
            "Arvin Bessemer",
            "Selena Lawson",
            "Ford MacMillan",
            "Vivien Clemens",
            "Reginald Jacob",
            "Chester Ferdinand",
            "Sebastiane Van",
            "Tony Kennedy",
            "Daniel Bobby",
            "Quintion Ferguson",
            "Hannah Lynd",
            "Bernie Petty",
            "Michelle Henry",
            "Kay Field",
            "Coral Service",
            "Carr Raman",
            "Stanford Richardson",
            "Ingemar Elinor",
            "Monica Bloor",
            "Odelette Swift",
            "Payne Clapham",
            "Gregary Whyet",
            "Ternence Commons",
            "Edward Lincoln",
            "Perry Robin",
            "Blithe Edith",
            "Octavia Crofts",
            "Edith Wagner",
            "Christian Ralph",
            "Tracy Harry",
            "Alice Christie",
            "Betsy Roland",
            "Yvonne Wodehous",
            "Angelo Eipstein",
            "Marian Euphemia",
            "Mirabelle Faraday",
            "Myron Luke",
            "Eve Law",
            "Newman Housman",
            "Owen Tyler",
            "Lionel Jerome",
            "Primo Sweet",
            "Enoch Fox",
            "Queena Alsop(p)",
            "Tiffany Wyclif(fe)",
            "Rebecca Henley",
            "Carol Jeames",
            "Eden Alfred",
            "Anastasia Mike",
            "Elijah Pullman",
            "Bonnie Gallacher",
            "Ronald Coverdale",
            "Edgar Gladstone",
            "Josephine Black",
            "Hedda Brown",
            "Hyman Faulkner",
            "Iris ",
            "Bertram Timothy",
            "Bella Hume",
            "Helen Maggie",
            "Bartholomew Eliot",
            "Porter Wat",
            "Frank Geordie",
            "Leif Martin",
            "June DuBois",
            "Polly Wood",
            "Arthur Scripps",
            "Rupert Mat(h)ilda",
            "Sandra Morgan",
            "Stephanie Rob",
            "Victoria Hughes",
            "Cara Curme",
            "Marsh Thoreau",
            "Boyd Eugene",
            "Cash Halifax",
            "Reg Mac-",
            "Neil Christian",
            "Christopher Ezekiel",
            "Marvin Veblen",
            "Maria Amelia",
            "Dean Caroline",
            "Andre Bill",
            "Maurice Fielding",
            "Viola Tom",
            "Burke Wheeler",
            "Booth Antoinette",
            "Genevieve Owen",
            "Augustine Giles",
            "Ella Nahum",
            "Brady Keppel",
            "Martha ",
            "Baldwin Haywood",
            "Tyler Electra",
            "Ian Herbert",
            "Agatha Gosse",
            "Dempsey Effie",
            "Ogden Childe",
            "Ryan Belloc",
            "Bob London",
            "James Maltz",
            "Agnes Hubbard",
            "Roy Helin(a)",
            "Annabelle Margery",
            "Tim Leonard",
            "Julian Den(n)is",
            "Justin Benson",
            "Adonis Carter",
            "Ada Partridge",
            "Avery Arthur",
            "Fanny Nelson",
            "Victor Child",
            "Glenn Ford",
            "Cyril Julian",
            "Judy DeQuincey",
            "Devin Nathaniei",
            "Yehudi Stevenson",
            "Leila Marlowe",
            "Yvette Carpenter",
            "Upton Nelly",
            "Mona Dora",
            "Dunn Hutt",
            "Atwood Benedict",
            "Stacey Anne",
            "Kent Rayleign",
            "Len Mark",
            "Penny Betty",
            "Omar Nick",
            "Myrna Jessie",
            "Hubery Ted",
            "Philip Bulwer",
            "Valerie Alerander",
            "Erin Hoyle",
            "Rodney Harvey",
            "Norman Sara(h)",
            "Benjamin Cromwell",
            "Delia Carroll",
            "Ansel Maria",
            "Clarence Willard",
            "Zona Blake",
            "Asa Grace",
            "Edison ",
            "Renee Johnston(e)",
            "Elsie Jonson",
            "Samantha Mill",
            "Griselda Irving",
            "Tyrone Austin",
            "Flora Becher",
            "Corey Winifred",
            "Zachary Pansy",
            "Abner Foster",
            "Burnell ",
            "Abigail Shelley",
            "Ralap Noel",
            "Ed Lamb",
            "Irma Gray",
            "Denise FitzGerald",
            "Wayne Huxley",
            "Bridget Dryden",
            "Warner Colclough",
            "Walker Reynolds",
            "Odelia Hamlet",
            "Peter Murray",
            "Myra Masefield",
            "Rex Bloomfield",
            "Merlin Webster",
            "Borg Emma",
            "Herbert Hodge",
            "Molly Gissing",
            "Elva Malachi",
            "Jared Margaret",
            "Sebastian Hobbes",
            "Barry Lloyd",
            "Phoebe Reed",
            "Thomas Maugham",
            "Earl Grote",
            "Alexander Carrie",
            "Patrick Longfellow",
            "Kennedy Fred",
            "Jeff Walkley",
            "Francis Conan",
            "Sean Chaplin",
            "Channing Dillon",
            "Fitch Louisa",
            "Winni Bob",
            "Burgess Haydn",
            "Rosalind Lucas",
            "Conrad O'Connor",
            "Eileen Lowell",
            "Oswald Louise",
            "Hale Congreve",
            "Jason Jim",
            "Rory Rhodes",
            "Bing Hill",
            "Athena Gaskell",
            "Elliot II.",
            "Christine Bartlett",
            "Sampson Christiana",
            "Oscar Beck",
            "Duke Saroyan",
            "Gavin Nichol(s)",
            "Maud Dewey",
            "Grover Kelsen",
            "Abbott Bryan",
            "Elroy Lucia",
            "Georgia Dobbin",
            "Lambert Jasper",
            "Jim Morse",
            "Donna I.",
            "Tina Jack",
            "Hunter Michelson",
            "August Surrey",
            "Laura Houston",
            "Lilith Harriman",
            "Armstrong Dunlop",
            "Cora Stephen",
            "Lorraine Wilhelmina",
            "Jennifer Mansfield",
            "Blanche Bert",
            "Ophelia Macadam",
            "Adela Philemon",
            "Rachel Spencer",
            "Larry Katharine",
            "Randolph Orlando",
            "Evelyn Marcellus",
            "Doreen Leigh",
            "Daphne Keynes",
            "Florence Horatio",
            "Bradley Eva",
            "Lillian Cowper",
            "Jonas Hornby",
            "Willie Dalton",
            "Hazel Milne",
            "Amanda Rutherford",
            "Bart Billy",
            "Claude Zangwill",
            "Mortimer Webb",
            "Clare Judd",
            "Bruce Bach",
            "Lee Huntington",
            "Mamie Connie",
            "Eugene Norton",
            "Ward Robeson",
            "Beryl Kathleen",
            "Michell Tracy",
            "Nathan Hood",
            "Pearl Newton",
            "Hiram Buck",
            "Sandy Burns",
            "Aurora Salome",
            "Ann Waters",
            "Steward Harrington",
            "Valentine Walter",
            "Jay Meredith",
            "Lennon Watt",
            "Jo Moulton",
            "Clement Poe",
            "Lucy Hopkin(s)",
            "Gail Richards",
            "Yale Ellen",
            "Faithe Donne",
            "Juliet Madge",
            "Natividad Joe",
            "Frederic ",
            "Nicholas Keats",
            "Pandora Stella",
            "Yedda Virginia",
            "Karen Butler",
            "Curitis McDonald",
            "Vincent Edmund",
            "Mildred Delia",
            "Doris Finn",
            "Taylor Beaufort",
            "Spring Isaac",
            "Boris Humphr(e)y",
            "Sally Aly",
            "Rose Sally",
            "Winifred Bush",
            "Brook Flynn",
            "Susanna Peg",
            "Hobart Patience",
            "Werner Palmer",
            "Derrick Wilde",
            "Simona Blume",
            "Dominic Woolf",
            "Una Bunyan",
            "Morgan Archibald",
            "Beau Roosevelt",
            "Horace Cook",
            "Osborn David",
            "Carter Judith",
            "Dolores Zimmerman",
            "Richard Emily",
            "Sophia Sherwood",
            "Daisy Jordan",
            "Rita Camilla",
            "Montague Bess",
            "Jean Defoe",
            "Xanthe Tony",
            "Harlan Dickey",
            "Kerr Kelvin",
            "Norma Wilson",
            "Parker Elsie",
            "Bennett Toynbee",
            "Noel Terry",
            "Miles Lizzie",
            "Alexia Thomas",
            "Marcia Strong",
            "Amy Carllyle",
            "Megan Wyld(e)",
            "Constance Hodgson",
            "Virginia Kent",
            "Dorothy George",
            "Noah Martha",
            "Marlon Kellogg",
            "Darnell Peacock",
            "Letitia Chapman",
            "Tiffany Green",
            "Mick Violet",
            "Alger Gill",
            "Madeline ",
            "Cathy Sinclair",
            "Aubrey Simon",
            "Leo Zechariah",
            "Nicola May",
            "Ernest Bronte",
            "Ida Collins",
            "Julius Johnny",
            "Moira Augustus",
            "Orville Powell",
            "Riva Arabella",
            "Lewis Wordsworth",
            "Mandy Romeo",
            "Ken Felton",
            "Todd Hugh",
            "Basil Jeremiah",
            "Catherine Church",
            "Enid Sapir",
            "Betty Churchill",
            "Thera Brewster",
            "Jacqueline Darwin",
            "Antony Edie",
            "Wendy Herty",
            "Jodie Walpole",
            "Maxwell Kitty",
            "Charles Pater",
            "Bruno Sophia",
            "Kimberley Connor",
            "Meroy Jonah",
            "Liz Julia",
            "Albert Gard(i)ner",
            "Clara Joshua",
            "Hamiltion Shaw",
            "Veronica Max",
            "Sheila Tobias",
            "Olga Fanny",
            "Celeste Marner",
            "Dinah Freeman",
            "Truman Fast",
            "Olivia Will",
            "Crystal Brooke",
            "Harley Swinburne",
            "Adelaide Larkin",
            "Cornell MacPherson",
            "Prima Zephaniah",
            "Allen Mond",
            "Paula Jean",
            "Laurel Babbitt",
            "Gerald Scott",
            "Lena Stephens",
            "Mike Taylor",
            "Lawrence Bloomer",
            "Arno Gracie",
            "Frederica Gregory",
            "Merle Boyle",
            "Lou Priestley",
            "Nicole Tommy",
            "Jeffrey Hansom",
            "Dawn Cotton",
            "Steven Charley",
            "Elaine Bowman",
            "Hermosa Hansen",
            "Eden Dick",
            "Alberta Parker",
            "Colbert Barney",
            "Sabrina Tate",
            "Hilary Stuart",
            "Zara Antonia",
            "Angela Croft",
            "Eleanore Clare",
            "Abraham Peggy",
            "Muriel Lee",
            "Abel Peter",
            "Roberta Stilwell",
            "Alston Dupont",
            "Chad MacDonald",
            "Sandy Morton",
            "Woodrow Rusk",
            "Edwiin Juliet",
            "Roderick Dewar",
            "Blair Daniel",
            "Chasel Attlee",
            "Kevin Job",
            "William Tours",
            "Vicky Grantham",
            "Gloria Wesley",
            "Carey Acheson",
            "Leona Dulles",
            "Sid Simpson",
            "Cornelius Robert",
            "Eartha Browning",
            "Geraldine Marjory",
            "Aaron John",
            "Paddy Chaucer",
            "Rosemary Holt",
            "Mag Jenkin(s)",
            "Magee O'Neil",
            "Ingrid Malan",
            "Lindsay Strachey",
            "Merry Horace",
            "Jo Roger",
            "Quincy Sailsbury",
            "Phoenix Back",
            "Geoffrey Pritt",
            "Afra Benjamin",
            "Bowen Rhys",
            "Nydia Eisenhower",
            "Cleveland Pullan",
            "Kyle Goldsmith",
            "Toby Sidney",
            "Harriet Tuttle",
            "Vito Grey",
            "Jessica Hudson",
            "Michaelia Frank",
            "Julia Turner",
            "Marina Bell",
            "Mignon Jimmy",
            "Howar Boswell",
            "Lester Wild",
            "Webster Jones",
            "Tab Howard",
            "Valentina MacArthur",
            "Donald Russell",
            "Cliff Ackerman(n)",
            "Astrid Robbins",
            "Hogan Frederick",
            "Aldrich Lindberg(h)",
            "Jacob Tomlinson",
            "Jocelyn Moll",
            "Violet Thorndike",
            "Ivan Sonmerfield",
            "Ives Philip",
            "Trista Ingersoll",
            "Page Polly",
            "Elizabeth Lattimore",
            "Jerome Penn",
            "Novia Clara",
            "Benedict Burke",
            "Nancy Eden",
            "Ethel Hawthorne",
            "Gabriel Vogt",
            "Phyllis Eveline",
            "Isabel Harte",
            "Mark Washington",
            "Marico Sawyer",
            "Tom Leacock",
            "Felix Perkin",
            "Cecilia Noah",
            "Moses Beard",
            "Dana Graham",
            "Yetta Alice",
            "Alan Dierser",
            "Rudolf Clark(e)",
            "Levi Pound",
            "Egbert Cocker",
            "Diana Conrad",
            "Zenobia Vaughan",
            "Cecil Emerson",
            "Beck Hart",
            "Jessie Wheatley",
            "Murray Fowler",
            "Vic Lawrence",
            "Nigel Daisy",
            "Venus Oliver",
            "Vivian Macaulay",
            "Byron Thomson",
            "Theodore Augustine",
            "Hulda Norris",
            "Beacher Dorothy",
            "Belle Mary",
            "Harry Sophy",
            "Gwendolyn Sandy",
            "Dennis James",
            "Janet Godwin",
            "Regina Sam",
            "Natalie Christ",
            "Hugo Felix",
            "Winfred MacAdam",
            "Vanessa Garden",
            "Solomon Evelina",
            "Kim Burne-Jones",
            "Ulysses Landon",
            "Darcy Harper",
            "Stanley Raglan",
            "Bertha Valentine",
            "Xavier Morris",
            "Hilda Cronin",
            "Archibald Jeremy",
            "Gustave Chamberlain",
            "Otis Smollett",
            "Eudora Dutt",
            "Lydia Ulysses",
            "Cherry Bruno",
            "Will Joel",
            "Sabina Steinbeck",
            "Spencer Saxton",
            "Sarah Gunter",
            "Alma Raphael",
            "Martin Shakespeare",
            "Elsa Katte",
            "Tobey Doris",
            "Jerry Ellis",
            "Dominic Bentham",
            "Joanna Aldridge",
            "Kelly III.",
            "Giles Clarissa",
            "Rae Bernard",
            "Leopold Geoffrey",
            "Keith Lew",
            "Jack Price",
            "Vera Adelaide",
            "Miranda Jennings",
            "May Oscar",
            "Deborah Morrison",
            "Jeremy Wells",
            "Mary Rudolph",
            "Salome Baldwin",
            "Kama Carmen",
            "Gene Tennyson",
            "Janice McCarthy",
            "Wright Walker",
            "Bert Pope",
            "Winston Holmes",
            "Louise Coffey",
            "Camille Katrine",
            "Adam Elizabeth",
            "Kitty Maud",
            "Pag Gibbon",
            "Theresa Belle",
            "Morton Cook(e)",
            "Matthew Kitto",
            "Benson Byron",
            "Ula Lena",
            "Scott Rockefeller",
            "Marshall Gallup",
            "Darren Minnie",
            "Duncan Constance",
            "Haley Jerry",
            "Gordon Marshall",
            "Caesar Hoover",
            "Heloise Douglas(s)",
            "Mabel Michael",
            "Maureen Middleton",
            "Alfred Obadiah",
            "Kerwin Onions",
            "Wade Robinson",
            "Samuel Daniell",
            "Berton Locke",
            "Tracy Rosa",
            "Barbara Noyes",
            "Evangeline Bertram",
            "Gary Barrett",
            "Xaviera Gus",
            "Zoe Longman",
            "Barret Truman",
            "Emily Albert",
            "Griffith Susanna",
            "Modesty Nora",
            "Archer Wallis",
            "Bard Evan",
            "Suzanne Ward",
            "Buck Moses",
            "Wanda Eleanor",
            "Dylan Bridges",
            "Nat Wright",
            "Setlla Senior",
            "Shirley Garcia",
            "Maxine Anderson",
            "Ivy Funk",
            "Olive O'Casey",
            "Andrew Guy",
            "Murphy Hamilton",
            "Maggie Meg",
            "Dale Coleridge",
            "Truda Nancy",
            "Monroe Brook",
            "Saxon Hewlett",
            "Kristin Woolley",
            "Zero Hardy",
            "Moore Barton",
            "Jenny Melville",
            "Renata Newman",
            "Sharon Whitehead",
            "Bernard Walsh",
            "Stan Piers",
            "Sam Walton",
            "Colby Franklin",
            "Quentin Roy",
            "Gilbert Wolf",
            "Alvis Yeates",
            "Elma Wilcox",
            "Claire Mackintosh",
            "Martina Lindsay",
            "Milo Rose",
            "Herman Bray",
            "Douglas Jenny",
            "Lisa Chesterton",
            "Clyde Kit",
            "Lyndon Birrell",
            "Alice Rudolph",
            "Hermosa Eleanor",
            "Sabrina Melville",
            "Kerwin Partridge",
            "Dwight Norton",
            "Rachel Conan",
            "Valerie Haggai",
            "Sophia Clapham",
            "Burgess Titus",
            "Caesar Julian",
            "Chapman Hutt",
            "Donna Clemens",
            "Alfred Scripps",
            "Pag Bennett",
            "Alan Camp",
            "Meroy Scott",
            "Odelia Cocker",
            "Elvira Truman",
            "Ellis Hobbes",
            "Zara Kingsley",
            "Gerald Copperfield",
            "Yves Archibald",
            "Page Springhall",
            "Orville Longfellow",
            "Adolph Jones",
            "Arno Service",
            "Conrad Abbot(t)",
            "Robin Sander",
            "Betsy Noah",
            "Carl Emma",
            "Hannah Hal",
            "Vicky Bradley",
            "Tony Gosse",
            "Harold Martin",
            "Abbott Johnny",
            "Bernie Newman",
            "Leila Penn",
            "Edwiin Edmund"};

    /**
     * Copies the whole file into outStream in 1 KiB chunks and closes both streams in finally. The
     * caller's stream is therefore closed even on success and must not be reused. Returns true
     * once the loop reaches end of file; an exception while opening or copying is logged and
     * yields false. Failures while closing are only logged and do not change the result.
     */
    public static boolean copyFile(File file, OutputStream outStream) {
        FileInputStream inStream = null;
        boolean result = true;
        try {
            inStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of file and blocks for at least one byte otherwise, so the >
            // 0 test ends the loop exactly at end of file.
            while ((len = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, len);
            }
            // Returning here still runs the finally block, so both streams are closed before the
            // caller sees true.
            return true;
        } catch (Exception e) {
            Log.e("FileUtils", "Exception:", e);
            result = false;
        } finally {
            try {
                if (inStream != null)
                    inStream.close();
            } catch (Exception e) {
                Log.e("FileUtils", "Exception:", e);
            }
            try {
                outStream.close();
            } catch (Exception e) {
                Log.e("FileUtils", "Exception:", e);
            }
        }

        return result;
    }

    /**
     * Builds an intent that carries the pack identifier, the sticker content provider authority
     * and the pack name, and shows a system chooser for it. The outcome is delivered to the
     * activity's onActivityResult with request code 200. If no activity can handle the intent, the
     * exception is silently ignored. Any other failure, such as one thrown by the pack getters, is
     * logged with its message.
     */
    public static void addStickerPackToWhatsApp(FragmentActivity activity, StickerPack stickerPack) {
        try {
            String identifier = stickerPack.getIdentifier();
            String stickerPackName = stickerPack.getName();
            Intent intent = new Intent();
            intent.setAction("com.lanvedor.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra("sticker_pack_id", identifier);
            intent.putExtra("sticker_pack_authority", "com.lanvedor.space.animated.stickercontentprovider");
            intent.putExtra("sticker_pack_name", stickerPackName);
            try {
                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.add_to_whatsapp)), 200);
            } catch (ActivityNotFoundException ignored) {
            }
        } catch (Exception e) {
            DebugLog.log("WAHelper", "error adding sticker pack to WhatsApp" + e.getLocalizedMessage());
        }
    }

    /**
     * Writes the bitmap into outStream as WebP, first at quality 100, and recompresses at lower
     * quality until the output is 100 KiB or less. outStream should be empty on entry, because the
     * first pass appends and the size check counts bytes already there. Example: a 150 KiB result
     * at 100 triggers a reset and a retry at 96, then 92, and so on, stopping at the first result
     * of 100 KiB or less.
     */
    public static void compressBitmapUnderLimit(Bitmap bitmap, ByteArrayOutputStream outStream) {
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.WEBP, quality, outStream);
        // Dividing by 1024f gives the size in KiB as a float. 102,400 bytes is exactly 100.0 and
        // passes, while 102,401 bytes fails.
        if (outStream.toByteArray().length / 1024f > 100) {
            // The limit is 100 KiB, that is 102,400 bytes. Quality drops by 4 each pass (100, 96,
            // ... 4), and the buffer is reset and the whole bitmap recompressed each time, so
            // there are at most 25 compress calls. Past quality 4 the last output is kept.
            while (outStream.toByteArray().length / 1024f > 100) {
                quality -= 4;
                if (quality > 0) {
                    // reset empties the buffer so the next size check measures only the newest
                    // encoding, not all passes concatenated.
                    outStream.reset();
                    bitmap.compress(Bitmap.CompressFormat.WEBP, quality, outStream);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Returns a per-install identifier. It tries the static cache first, then the user_id entry in
     * the private user_info_sp preferences. Only when that entry is missing or empty does it
     * generate a random UUID and store it. MainApplication.instance must already be set, or the
     * preferences lookup throws.
     */
    public static String getUserId() {
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }

        SharedPreferences sp = MainApplication.instance.getSharedPreferences(
                "user_info_sp", Context.MODE_PRIVATE);
        String userIdCache = sp.getString("user_id", null);
        if (TextUtils.isEmpty(userIdCache)) {
            // A version 4 random UUID in its 36-character string form becomes the identifier.
            userIdCache = UUID.randomUUID().toString();
            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.putString("user_id", userIdCache);
            // commit writes synchronously, so the new id is on disk before it is returned and a
            // later process reads the same value.
            spEditor.commit();
        }

        userId = userIdCache;

        return userIdCache;
    }

    /**
     * Looks the package up with no extra flags and reports its enabled flag. A package that is not
     * installed throws NameNotFoundException, which maps to false; a null info also gives false.
     */
    public static boolean isPackageEnabled(PackageManager pkgManager, String packagename) {
        try {
            ApplicationInfo info = pkgManager.getApplicationInfo(packagename, 0);
            if (info != null) {
                return info.enabled;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Accepts only a 512x512 image that decodes as WebP and meets sticker limits. Static files may
     * be at most 100 KiB with one frame. Animated WebP may be at most 500 KiB with at least two
     * frames, each lasting 8 ms or more, and a total duration of at most 10 s. Checks run from
     * cheapest to most expensive: existence, a full byte read, format sniffing on a separate
     * stream, size limits, and a full decode last. Each return gives a literal true or false, so
     * the boxed result is never null.
     */
    public static Boolean isValidStickerFile(File file) {
        if (!file.exists()) {
            return false;
        }
        // The size limits and the decoder both work on these same bytes; a read failure yields
        // null and rejects the file.
        byte[] fileBytes = StickerUtils.readFileBytes(file);
        if (fileBytes == null) {
            return false;
        }
        // 1 = static image, 2 = animated WebP, 3 = unknown or unreadable
        int type;
        try {
            ImageFormat fm;
            // If the file has disappeared since the read, it is treated as unknown and rejected.
            if (file.exists()) {
                InputStream is = new FileInputStream(file);
                // The format is detected from the file's leading bytes, not from its extension.
                fm = ImageFormatChecker.getImageFormat(is);
                is.close();
                String format = fm.getName();
                // Any recognised format other than animated WebP becomes type 1, including
                // non-WebP formats. Those can only pass if the WebP decode below succeeds.
                if ("WEBP_ANIMATED".equals(format)) {
                    type = 2;
                } else if (fm != ImageFormat.UNKNOWN) {
                    type = 1;
                } else {
                    type = 3;
                }
            } else {
                type = 3;
            }
        } catch (Exception e) {
            // Any failure during sniffing counts as unknown, so the method rejects the file
            // instead of throwing from this block.
            type = 3;
        }
        if (type == 3) {
            return false;
        }
        // Example: a 120 KiB static file is 122,880 bytes, exceeds 102,400 and is rejected here.
        // The same size as animated WebP moves on to the 512,000-byte limit.
        if (type == 1 && fileBytes.length > 100 * 1024) {
            return false;
        }
        if (type == 2 && fileBytes.length > 500 * 1024) {
            return false;
        }
        // Decodes the full image from the bytes read earlier; a null result rejects the file.
        WebPImage webPImage = WebPImage.createFromByteArray(fileBytes, ImageDecodeOptions.defaults());
        if (webPImage == null) {
            return false;
        }
        // Both dimensions must be exactly 512, so a 512x511 image or a larger one fails even if
        // every other check passes.
        if (webPImage.getHeight() == 512 && webPImage.getWidth() == 512) {
            if (type == 2) {
                // An animated file needs at least two frames; a single-frame file sniffed as
                // animated is rejected.
                if (webPImage.getFrameCount() <= 1) {
                    return false;
                }
                int[] durations = webPImage.getFrameDurations();
                for (int duration : durations) {
                    // Frame durations are compared in the same unit as the 10 * 1000 total below,
                    // milliseconds. One frame shorter than 8 ms fails the whole file.
                    if (duration < 8) {
                        return false;
                    }
                }
                if (webPImage.getDuration() > 10 * 1000) {
                    return false;
                }
            } else {
                // A file sniffed as static must also decode to a single frame.
                if (webPImage.getFrameCount() > 1) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the context is non-null and either of two package names is installed and enabled.
     * The second name is queried only if the first check returns false.
     */
    public static boolean isWhatsAppInstalled(ContextWrapper contextWrapper) {
        return contextWrapper != null && (isPackageEnabled(contextWrapper.getPackageManager(), "com.lanvedor") ||
                isPackageEnabled(contextWrapper.getPackageManager(), "com.lanvedor.w4b"));
    }

    /**
     * Loads the whole file into memory in 16 KiB chunks. Returns null when the file is missing or
     * any read fails, so callers must handle null. Memory use grows with file size, so only
     * bounded-size files suit this method.
     */
    public static byte[] readFileBytes(File file) {
        if (!file.exists()) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            InputStream is = new FileInputStream(file);
            int bufferSize = 16384;
            byte[] buffer = new byte[bufferSize];
            int size;
            while ((size = is.read(buffer, 0, bufferSize)) != -1) {
                bos.write(buffer, 0, size);
            }
            is.close();
            // Closing a ByteArrayOutputStream has no effect, and its contents stay available to
            // toByteArray on the next line.
            bos.close();
            return bos.toByteArray();
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Builds an android.resource URI of the form scheme, package, type and entry for the
     * ic_add_sticker mipmap. Each part is looked up from the resource id, so the URI follows the
     * actual package and resource names of the build.
     */
    public static Uri getResourceUri(Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getResources().getResourcePackageName(R.mipmap.ic_add_sticker)
                + '/' + context.getResources().getResourceTypeName(R.mipmap.ic_add_sticker) + '/' +
                context.getResources().getResourceEntryName(R.mipmap.ic_add_sticker));
    }

    /**
     * Copies the sticker at stickerPath into DCIM/WAAnimatedSticker under a name made of the
     * current time in milliseconds plus _wa.webp. Below Android Q it writes the file directly into
     * public DCIM, asks the media scanner to index it and returns the absolute file path. From Q
     * on it inserts a pending MediaStore row, streams the bytes into it and clears the pending
     * flag. In that case the return value is the path part of the content URI, not a file-system
     * path. Null means the save failed.
     */
    public static String saveStickerToGallery(BaseActivity context, String stickerPath) {
        String displayName = System.currentTimeMillis() + "_wa.webp";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                File privateDCIMPicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File privateDCIMPicTestDir = new File(privateDCIMPicDir, "WAAnimatedSticker/" + displayName);
                String imagePath = privateDCIMPicTestDir.getAbsolutePath();
                File file = !TextUtils.isEmpty(stickerPath) ? new File(stickerPath) : null;
                File imageFile = !TextUtils.isEmpty(imagePath) ? new File(imagePath) : null;
                // Rejects a blank source path, a missing source, a directory, and a source equal
                // to the target, which would otherwise be copied onto itself.
                if (file == null || imageFile == null || file.equals(imageFile) || !file.exists() || !file.isFile()) {
                    return null;
                }
                // An existing target is kept as it is, and its path is returned without copying.
                if (!imageFile.exists()) {
                    try {
                        FileInputStream input = new FileInputStream(file);
                        // copyStreamToFile closes the input itself once copying starts. When it
                        // returns false before that point, this explicit close releases the
                        // stream.
                        if (!copyStreamToFile(imageFile, input)) {
                            input.close();
                            return null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                if (privateDCIMPicTestDir.exists()) {
                    // Asks the media scanner to index the new file so gallery apps list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.parse("file://" + privateDCIMPicTestDir.getAbsolutePath());
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                }
                return imagePath;
            } catch (Exception e) {
                return null;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/webp");

            Uri external;
            // When external storage is not mounted, the row goes to the internal images collection
            // instead.
            if (android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                external = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }

            // RELATIVE_PATH and IS_PENDING are MediaStore columns available from Q on, which this
            // branch guarantees. IS_PENDING set to 1 keeps the row hidden from other apps until
            // the copy finishes.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/WAAnimatedSticker");
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            ContentResolver resolver = context.getContentResolver();
            // insert returns null when the row cannot be created. In that case result stays false
            // and the method returns null.
            Uri insertedUri = resolver.insert(external, values);
            boolean result = false;
            if (insertedUri != null) {
                try (OutputStream outputStream = resolver.openOutputStream(insertedUri)) {
                    // pipeStream closes the FileInputStream. A missing source file throws
                    // FileNotFoundException here, which is caught below.
                    result = pipeStream(outputStream, new FileInputStream(stickerPath));
                    if (!result) {
                        // Throwing sends a failed copy into the catch. The catch deletes the
                        // half-written row so no empty entry is left pending.
                        throw new IOException("copy into " + insertedUri + " failed");
                    }
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    // Setting IS_PENDING back to 0 publishes the finished image to other apps.
                    resolver.update(insertedUri, values, null, null);
                } catch (Exception e) {
                    //fail
                    context.getContentResolver().delete(insertedUri, null, null);
                }
            }
            // result can only be true when insertedUri was non-null, so getPath is never called on
            // null here.
            return result ? insertedUri.getPath() : null;
        }
    }

    /**
     * Fits the bitmap inside a 512x512 ARGB_8888 canvas, keeping its aspect ratio and centring it
     * on the shorter axis with transparent padding. Small images are scaled up the same way large
     * ones are scaled down. The input bitmap is recycled, so callers must not use it afterwards; a
     * null input returns null.
     */
    public static Bitmap scaleBitmapToSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int stickerSize = 512;
        float scale1 = stickerSize / (float) bitmapWidth;
        float scale2 = stickerSize / (float) bitmapHeight;
        // The smaller factor makes the longer side exactly 512. Example: for a 400x800 image,
        // scale1 is 1.28 and scale2 is 0.64, so 0.64 is used and the drawn size is 256x512.
        float scale = scale1 > scale2 ? scale2 : scale1;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        float paddingX = 0;
        float paddingY = 0;
        if (bitmapHeight > bitmapWidth) {
            // Continuing the 400x800 example: paddingX is (512 - 256) / 2 = 128, and paddingY
            // stays 0.
            paddingX = (stickerSize - bitmapWidth * scale) / 2;
        }
        // A square image takes this branch, and its padding is 0 because both sides scale to
        // exactly 512.
        if (bitmapHeight <= bitmapWidth) {
            paddingY = (stickerSize - bitmapHeight * scale) / 2;
        }

        Bitmap destBitmap = Bitmap.createBitmap(stickerSize, stickerSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        // Turns on anti-aliasing and bitmap filtering for every draw on this canvas, which smooths
        // the resampled pixels.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        // The translation is applied before the matrix, so the scaled image lands offset by the
        // padding.
        canvas.translate(paddingX, paddingY);
        canvas.drawBitmap(bitmap, matrix, null);

        // The check avoids recycling a bitmap that is already recycled.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return destBitmap;
    }

    // Returns 1 for static WebP, 2 for animated WebP, 3 otherwise
    public static int getImageType(File file) {
        // Defaults to 3, so a missing file, a read failure or any non-WebP format reports other.
        // Unlike the sniffing in isValidStickerFile, formats such as PNG map to 3 here, not 1.
        int type = 3;
        if (file.exists()) {
            // try-with-resources closes the stream even when format detection throws.
            try (FileInputStream input = new FileInputStream(file)) {
                final ImageFormat imageFormat = ImageFormatChecker.getImageFormat(input);
                if (DefaultImageFormats.isWebpFormat(imageFormat)) {
                    if (imageFormat == DefaultImageFormats.WEBP_ANIMATED) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return type;
    }

    /**
     * Creates or truncates the file and writes all bytes in a single call. Failures, including a
     * missing parent directory, are only logged, so callers get no signal that nothing was
     * written.
     */
    public static void writeBytesToFile(File file, byte[] bytes) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("FileUtils", e.getLocalizedMessage());
        }
    }

    /**
     * Reads the whole stream into memory, then writes it to a private file of that name in the
     * app's internal files directory, replacing any existing file. The input stream is not closed
     * here; the caller still owns it. fileName must not contain path separators, because
     * openFileOutput rejects them. That exception, like every other failure here, is swallowed.
     */
    public static void saveStreamToInternalFile(String fileName, InputStream content) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            // Transfer bytes from in to out
            byte[] buf = new byte[100];
            int len;
            // With a non-zero length, read blocks until at least one byte arrives, so > 0 stops
            // only at end of stream, where read returns -1.
            while ((len = content.read(buf, 0, 100)) > 0) {
                outStream.write(buf, 0, len);
            }

            byte[] bytes = outStream.toByteArray();

            FileOutputStream fos = MainApplication.instance.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(bytes);
            fos.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Makes sure targetFile exists as a regular file, creating missing parent directories and the
     * file itself, then overwrites it with everything in inputStream through a 512 KiB buffer.
     * Returns false without reading or closing the stream when the target is a directory, its
     * parent cannot be made a directory, or creation fails. Once copying starts, the stream is
     * closed in finally and the result reports whether the copy loop completed.
     */
    public static boolean copyStreamToFile(File targetFile, InputStream inputStream) {
        boolean result;
        if (targetFile.exists()) {
            result = targetFile.isFile();
        } else {
            result = false;
            // getParentFile is null for a bare relative name, and that case is treated as a
            // failure.
            File parentFile = targetFile.getParentFile();
            if (parentFile != null) {
                boolean parentReady = false;
                if (parentFile.exists()) {
                    if (parentFile.isDirectory()) {
                        parentReady = true;
                    }
                } else {
                    parentReady = parentFile.mkdirs();
                }
                if (parentReady) {
                    try {
                        // createNewFile returns false if the file appeared in the meantime, and
                        // that also stops the copy.
                        result = targetFile.createNewFile();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        if (!result) {
            return false;
        }
        OutputStream outStream = null;
        try {
            // The false argument opens the file in truncate mode, so old contents beyond the new
            // length are dropped.
            outStream = new BufferedOutputStream(new FileOutputStream(targetFile, false), 1024 * 512);
            byte[] buf = new byte[1024 * 512];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outStream.write(buf, 0, len);
            }
            // Returning true still runs finally, where closing the buffered stream flushes its
            // remaining bytes to the file.
            return true;
        } catch (Exception ignored) {
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies inputStream into outputStream through a 512 KiB buffer and then closes both. Returns
     * true only if the copy loop finished without an exception. A null outputStream returns false
     * and leaves the input stream open.
     */
    public static boolean pipeStream(OutputStream outputStream, FileInputStream inputStream) {
        boolean result = false;
        if (outputStream != null) {
            OutputStream outStream = null;
            try {
                // Closing this wrapper in finally also flushes and closes the caller's
                // outputStream.
                outStream = new BufferedOutputStream(outputStream, 1024 * 512);
                byte[] buf = new byte[1024 * 512];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    outStream.write(buf, 0, len);
                }
                // Set before finally runs, so the result reflects only the copy loop; failures
                // while closing are printed but do not change it.
                result = true;
            } catch (Exception ignored) {
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
