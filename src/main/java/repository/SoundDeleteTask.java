package repository;

import com.kika.modulesystem.workman.WorkMan;

import sound.SoundRepository;

/** Removes a downloaded sound's files; runs on the IO thread of a WorkMan chain. */
public final class SoundDeleteTask implements WorkMan.WorkNextCallback {
    private final SoundRepository repository;
    private final String name;

    public SoundDeleteTask(SoundRepository repository, String name) {
        this.repository = repository;
        this.name = name;
    }

    @Override
    public Object work(Object input) {
        repository.deleteSound(name);
        return null;
    }
}
