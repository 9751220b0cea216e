/*
 * Builds a change history for one title from three DAO sources: title logs, bordero items and
 * boleto change records. Each entry becomes a map with the keys operacao, data and descricao. The
 * list is then sorted newest first. The title is fixed at construction, and each call to buildLogs
 * queries again and returns a new list.
 */
package selverio.service.impl.titulo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.ItemAltBoletoHist;
import selverio.model.vo.LogTitulos;
import selverio.model.vo.Titulo;

class AuxBuildLogTitulos {

	private final Titulo titulo;

	public AuxBuildLogTitulos(Titulo titulo) {
		this.titulo = titulo;
	}

	public List<HashMap> buildLogs() {

		List<HashMap> logAlteracoes = new ArrayList<HashMap>();

		// The order of these calls matters only for ties: Collections.sort is stable, so entries
		// with equal dates keep the order log, then bordero, then boleto.
		verificaLogTitulos(titulo, logAlteracoes);
		verificaBorderoTitulo(titulo, logAlteracoes);
		verificaBoletoTitulo(titulo, logAlteracoes);

		// Descending by date. Entries without a date are placed last, keeping their relative order.
		Collections.sort(logAlteracoes, new Comparator() {
			public int compare(Object o1, Object o2) {
				HashMap i1 = (HashMap) o1;
				HashMap i2 = (HashMap) o2;
				if (i1.get("data") == null || i2.get("data") == null)
					return i1.get("data") == i2.get("data") ? 0 : (i1.get("data") == null ? 1 : -1);

				Date vlr1 = (Date) i1.get("data");
				Date vlr2 = (Date) i2.get("data");

				// Swapping the arguments gives descending order, so a March entry sorts before a
				// January one.
				return vlr2.compareTo(vlr1);
			}
		});

		return logAlteracoes;
	}

	private void verificaLogTitulos(Titulo titulo, List<HashMap> logAlteracoes) {

		List<LogTitulos> listLogTitulos = CoreDAOFactory.getInstance().getDAOLogTitulos().findLogTitulos(titulo);
		// A null or empty result adds nothing, and the other sources are still gathered.
		if (listLogTitulos == null || listLogTitulos.isEmpty())
			return;

		for (LogTitulos l : listLogTitulos) {
			HashMap log = new HashMap();

			log.put("operacao", "Log Titulo: " + l.getIdentificador());
			log.put("data", l.getDataCadastro());
			log.put("descricao", getDescricaoLogTitulo(l));

			logAlteracoes.add(log);
		}
	}

	private void verificaBorderoTitulo(Titulo titulo, List<HashMap> logAlteracoes) {

		List<BorderoTitulos> listBorderoTitulos = CoreDAOFactory.getInstance().getDAOBorderoTitulos().getItensBorderoCobranca(titulo);
		if (listBorderoTitulos == null || listBorderoTitulos.isEmpty())
			return;

		for (BorderoTitulos bt : listBorderoTitulos) {
			HashMap log = new HashMap();

			log.put("operacao", "Borderô Titulo: " + bt.getIdentificador());
			// The bordero date sets this entry's position in the sort.
			log.put("data", bt.getDataBordero());
			log.put("descricao", getDescricaoBorderoTitulo(bt));

			logAlteracoes.add(log);
		}
	}

	private void verificaBoletoTitulo(Titulo titulo, List<HashMap> logAlteracoes) {

		List<ItemAltBoletoHist> itens = CoreDAOFactory.getInstance().getDAOBoletoTitulo().findItensAltBoleto(titulo);

		for (ItemAltBoletoHist bt : itens) {
			HashMap log = new HashMap();

			log.put("operacao", "Boleto Titulo: " + bt.getIdentificador());
			// The change date sets the sort position, and the observation text becomes the
			// description unchanged.
			log.put("data", bt.getDataAlteracao());
			log.put("descricao", bt.getObservacao());

			logAlteracoes.add(log);
		}

	}

	private String getDescricaoBorderoTitulo(BorderoTitulos bt) {
		// The text is the same for every bordero item; the item's own fields are not used.
		String inf = "";
		inf += "Emissão do Borderô ";
		return inf;
	}

	private String getDescricaoLogTitulo(LogTitulos l) {
		String inf = "";
		// Produces "motivo, tipo, Usuário: nome". A null motivo appears as the text null, and the
		// chained calls need the type, the user and the person to be set.
		inf += l.getMotivo() + ", ";
		inf += l.getTipoAlteracaoTitulo().toString() + ", ";
		inf += "Usuário: " + l.getUsuario().getPessoa().getNome();
		return inf;
	}

	private String getDescricaoBoletoTitulo(BoletoTitulo bt) {
		String inf = "";
		inf += "Emissão do Boleto ";
		return inf;
	}

}
